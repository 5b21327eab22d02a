/*
 * Stand-ins for the private state of foundation's scroll and drag nodes that SelectionTask's kinds
 * (copied from the library) read: a scrollable node (`h`: its reverse flag `a0`, its scrolling logic
 * `Z`), a scroll scope (`l1_2`: `a` scrolls by a delta), an animation spec (`j_2`) and a drag's stop (`p_2`,
 * which kind 6 sends the drag node's events, stubs/y0/GestureNodes.kt). Nothing in the app builds those kinds.
 * The scrollable node is also the bring-into-view node ActionRunner2 10 (copied from the library) reads: its queue of
 * requests (`c0`: each `g_2`, its bounds and continuation), its size (`g0`), whether a rect is fully in view (`V0`),
 * the focused child's tracking (`e0`, `U0`) and the scroll delta it computes (`T0`, with a spec `d_2`).
 */
package y0

class h(@JvmField val a0: Boolean, @JvmField val Z: x5.a_2) {
    @JvmField
    val c0: Requests = Requests()

    @JvmField
    val g0: Long = 0L

    @JvmField
    var e0: Boolean = false

    @Suppress("UNUSED_PARAMETER")
    fun V0(rect: androidx.compose.ui.geometry.Rect, size: Long): Boolean = false

    fun U0(): androidx.compose.ui.geometry.Rect? = null

    /** The queue's requests: a vector's size (`M`), its items (`s`) and the removal of one (`k`). */
    class Requests {
        @JvmField
        val a: Vector = Vector()
    }

    class Vector {
        private val items = ArrayList<Any?>()

        @JvmField
        var M: Int = 0

        val s: List<Any?> get() = items

        fun k(index: Int): Any? = items.removeAt(index).also { M = items.size }
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun T0(node: h, spec: d_2): Float = 0f
    }
}

/** A bring-into-view spec. */
class d_2

fun interface l1_2 {
    fun a(delta: Float): Float
}

class j_2

class p_2(@JvmField val a: Long)
