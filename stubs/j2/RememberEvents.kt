/*
 * Stand-in for the runtime's RememberEventDispatcher (internal there): the set of nodes being released
 * (`h`), the list of what it remembers (`f`, `b` adds one) and its forgetting (`e`). The slot table's
 * removal callback (b2.x_2 kind 0, copied from the runtime) hands them a group's slots; nothing in the
 * app builds that kind.
 */
package j2

import r0.f0_2

class l_2 {
    @JvmField
    var h: f0_2<Any?>? = null

    @JvmField
    val f = Remembering()

    fun e(holder: b2.s2_2) {}

    class Remembering {
        private val items = ArrayList<Any?>()

        fun b(instance: Any?) {
            items.add(instance)
        }
    }
}
