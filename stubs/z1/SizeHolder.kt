/* Stand-in for material3's private holder of an outlined field's label size (`j0_2`), which SelectionTask kind 8 (the outline's cutout, copied from the library) reads; nothing in the app builds that kind. */
package z1

class j0_2 {
    fun get(): Any? = null
}
