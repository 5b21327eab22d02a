/*
 * Stand-in for the private state of foundation's gesture nodes that SwitchLambda kinds 21 to 24 copy
 * from the library (a drag delta, a draggable node's direction, a nested-scroll dispatch, a pending
 * scroll delta); nothing in the app builds those kinds.
 */
package y0

import androidx.compose.foundation.gestures.Orientation

/** An entry of a lazy layout's holder. */
class g_2

/** A drag's delta (an Offset, packed). */
class n_2(@JvmField val a: Long)

/** A draggable node: whether it reverses its direction (`o0`) and its orientation (`k0`). */
class h0_2(@JvmField val o0: Boolean, @JvmField val k0: Orientation)

/** A scrollable node's orientation. */
class p1_2(@JvmField val d: Orientation)

/** Hands a scroll to the nested-scroll parents: `a(source, delta)`; its scroll target `a` scrolls an offset by its `c` (SelectionTask kind 4). */
fun interface n1_2 {
    fun a(source: Int, delta: Long)

    val a: Target get() = Target()

    class Target {
        @JvmField
        val k: Any? = null

        @Suppress("UNUSED_PARAMETER")
        fun c(scope: Any?, offset: Long, source: Int): Long = 0L
    }
}

/** A scroll delta waiting to be applied. */
class e2_2 {
    @JvmField
    var e: Float = 0f
}
