/* Kotlin's mapOf(pair) under the name ComposeLambda calls, as the map of alignment lines a layout reports. */
package collections

object ListUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K, V> mapOf(pair: Pair<*, *>): Map<K, V> = kotlin.collections.mapOf(pair) as Map<K, V>
}
