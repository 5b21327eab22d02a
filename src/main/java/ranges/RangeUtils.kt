/* Kotlin's RangesKt under the name ComposeLambda calls. */
package ranges

object RangeUtils {
    @JvmStatic
    fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)
}
