/* Stand-in for material3's private badge offsets (`w_2`: `b`, `c`, `d` in dp, and the two alignment lines `e`, `f` the badge is placed by), which SelectionTask kind 7 (a badged box's placement, copied from the library) reads; nothing in the app builds that kind. */
package y1

object w_2 {
    @JvmField val b: Float = 6f
    @JvmField val c: Float = 4f
    @JvmField val d: Float = 2f
    @JvmField val e: Any = "badgeTop"
    @JvmField val f: Any = "badgeEnd"
}
