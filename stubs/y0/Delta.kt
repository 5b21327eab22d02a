/* Stand-in for foundation's private zero test of a scroll delta (see stubs/x5/Scrolling.kt). */
package y0

import kotlin.math.abs

object o0_2 {
    /** Less than half a pixel is nothing left to scroll. */
    @JvmStatic
    fun a(delta: Float): Boolean = abs(delta) < 0.5f
}
