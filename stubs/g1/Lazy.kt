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
