/*
 * Stand-ins for the private state of foundation's scroll and drag nodes that SelectionTask's kinds
 * (copied from the library) read: a scrollable node (`h`: its reverse flag `a0`, its scrolling logic
 * `Z`), a scroll scope (`l1_2`: `a` scrolls by a delta), an animation spec (`j_2`) and a drag's stop (`p_2`,
 * which kind 6 sends the drag node's events, stubs/y0/GestureNodes.kt). Nothing in the app builds those kinds.
 */
package y0

class h(@JvmField val a0: Boolean, @JvmField val Z: x5.a_2)

fun interface l1_2 {
    fun a(delta: Float): Float
}

class j_2

class p_2(@JvmField val a: Long)
