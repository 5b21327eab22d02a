/* Joins ka.a_2, where R8 merged kotlin.math with foundation's scroll statics. */
package ka

import kotlin.math.roundToInt

object a_2 {
    /** Float.roundToInt(). */
    @JvmStatic
    fun S(value: Float): Int = value.roundToInt()
}
