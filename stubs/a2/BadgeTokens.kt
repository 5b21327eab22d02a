/* Stand-in for a material3 badge token (`b_2.e`, the large badge's size in dp), which SelectionTask kind 7 (a badged box's placement, copied from the library) reads; nothing in the app builds that kind. */
package a2

object b_2 {
    @JvmField
    val e: Float = 16f
}
