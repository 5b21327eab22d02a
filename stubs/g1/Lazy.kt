/*
 * Stand-in for the lazy layout holder SwitchLambda kind 21 copies from the library (g1.l_2, its
 * list of entries `a`, not public in the served library); nothing in the app builds that kind.
 */
package g1

class l_2(@JvmField val a: Entries) {
    /** The entries a lazy layout keeps; `j` lets one go. */
    class Entries {
        private val items = ArrayList<Any?>()

        fun add(entry: Any?) = items.add(entry)

        fun j(entry: Any?) {
            items.remove(entry)
        }
    }
}

/*
 * Stand-ins for the lazy layout state PreviewBinder kinds 0 and 1 copy from the library (private
 * there); nothing in the app builds those kinds.
 */

/** A measured lazy item: the packed sizes of its placeables (`e`), when it has been measured. */
class b1_2(@JvmField val e: Sizes?) {
    /** Packed sizes (one dimension in each 32-bit half): `a()` counts them, `b(i)` reads one. */
    class Sizes(private val packed: LongArray) {
        fun a(): Int = packed.size

        fun b(index: Int): Long = packed[index]
    }
}

/** The holder of an item's current content (`c`), which an effect sets and its disposal clears. */
class l0_2 {
    @JvmField
    var c: Any? = null
}

/** The item's content factory. */
class v

/** The item's key and index. */
class c1_2

/** A lazy item's pinnable handle, which ab.c_2 kind 11's effect lets go (stubs/c). */
class u_2
