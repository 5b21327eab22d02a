/*
 * Stand-ins for the scroll state PreviewBinder's last kind (a scroll animation step copied from
 * foundation) reads, which the library keeps private: the scrolling logic over a scrollable
 * state (x5.a_2), the zero test of a delta (y0.o0_2) and the stop check (l1.j1_2). Nothing in the
 * app builds that kind.
 */
package x5

import androidx.compose.foundation.gestures.ScrollableState

/** Scrolls [a] by a delta and answers how much of it was consumed. */
class a_2(@JvmField val a: ScrollableState) {
    @Suppress("UNUSED_PARAMETER")
    fun c(scope: y0.n1_2, delta: Float): Float = a.dispatchRawDelta(delta)

    /** A delta as an offset on the axis (`h`), reversed if needed (`e`), and back to a delta (`g`); SelectionTask kind 4 pages by them. */
    fun h(delta: Float): Long = delta.toRawBits().toLong()

    fun e(offset: Long): Long = offset

    fun g(offset: Long): Float = Float.fromBits(offset.toInt())
}
