/*
 * Stand-ins for foundation's bring-into-view node (private in the library), which ChatTask kind 4 copies:
 * the node (`f_2`) with its coordinator (`Y`: its size `g0`, the offset of a rect in it `X0`), the
 * rect of a child it gives (`T0`) and the rect's translation (`i`). Nothing in the app builds that kind.
 */
package i1

class f_2(@JvmField val Y: Coordinator) {
    class Coordinator(@JvmField val g0: Long) {
        @Suppress("UNUSED_PARAMETER")
        fun X0(rect: Bounds, size: Long): Long = 0L
    }

    class Bounds {
        @Suppress("UNUSED_PARAMETER")
        fun i(offset: Long): Bounds = this
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun T0(node: f_2, coordinates: m3.h1_2, rect: g3.e_2): Bounds? = null
    }
}
