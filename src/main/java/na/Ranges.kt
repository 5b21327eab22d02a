/* Joins na.d_2, Kotlin's IntRange, made from its first and last values and a step of 1. */
package na

typealias d_2 = IntRange

fun d_2(first: Int, last: Int, @Suppress("UNUSED_PARAMETER") step: Int): IntRange = IntRange(first, last)
