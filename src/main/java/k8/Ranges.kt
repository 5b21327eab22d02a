/* Joins k8.b_2, where R8 merged kotlin.ranges with other statics. */
package k8

object b_2 {
    /** Int.coerceIn(minimumValue, maximumValue). */
    @JvmStatic
    fun v(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)

    /** Float.coerceIn(minimumValue, maximumValue). */
    @JvmStatic
    fun u(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)

    /** foundation's GridItemSpan(currentLineSpan), packed. */
    @JvmStatic
    fun c(currentLineSpan: Int): Long = currentLineSpan.toLong()
}
