/*
 * Stand-in for the private state of foundation's gesture nodes that SwitchLambda kinds 21 to 24 and
 * l1.u_2 kind 28 and its last kind copy from the library (a drag delta, a draggable node's direction and its
 * drag events, a scroll's logic, a nested-scroll dispatch, a pending scroll delta); nothing in the app builds
 * those kinds.
 */
package y0

import androidx.compose.foundation.gestures.Orientation

/** An entry of a lazy layout's holder. */
class g_2

/** A drag's delta (an Offset, packed). */
class n_2(@JvmField val a: Long)

/** A draggable node: whether it reverses its direction (`o0`) and its orientation (`k0`). */
class h0_2(@JvmField val o0: Boolean, @JvmField val k0: Orientation)

/**
 * A scrollable node's orientation; as a scroll's logic (l1.u_2's last kind) it reverses a delta (`d`), makes
 * it an offset along its axis (`h`) and reads one back (`g`).
 */
class p1_2(@JvmField val d: Orientation) {
    fun d(delta: Float): Float = delta

    fun h(delta: Float): Long = if (d == Orientation.Horizontal) androidx.compose.ui.geometry.Offset(delta, 0f).packedValue
        else androidx.compose.ui.geometry.Offset(0f, delta).packedValue

    fun g(offset: Long): Float = androidx.compose.ui.geometry.Offset(offset).let { if (d == Orientation.Horizontal) it.x else it.y }
}

/** A draggable node (l1.u_2 kind 28, SelectionTask kind 6): where its pointer was (`h0`, packed) and where its drag events go (`e0`). */
abstract class e0_2 : androidx.compose.ui.Modifier.Node() {
    @JvmField
    var h0: Long = 0L

    @JvmField
    var e0: Events? = null

    fun interface Events {
        fun t(event: Any?): Any?
    }
}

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
