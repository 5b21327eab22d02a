/*
 * Stand-in for runtime-saveable's SaveableHolder (internal in the library), which k2.a_2 kind 0 updates:
 * its registry [L], key [M], saver [s], value [N], inputs [O] and registry entry [P]; [a] registers it
 * again. k2.n_2, a copy of the library left out for good, builds that kind; nothing in the app does.
 */
package k2

class c_2<T> {
    @JvmField
    var L: Any? = null

    @JvmField
    var M: String? = null

    @JvmField
    var s: Any? = null

    @JvmField
    var N: Any? = null

    @JvmField
    var O: Array<Any?>? = null

    @JvmField
    var P: Any? = null

    fun a() {}
}
