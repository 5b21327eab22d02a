/*
 * Stand-in for runtime-saveable's SaveableHolder (internal in the library), which k2.a_2 kind 0 updates:
 * its registry [L], key [M], saver [s], value [N], inputs [O] and registry entry [P]; [a] registers it
 * again. k2.n_2, a copy of the library left out for good, builds that kind; nothing in the app does.
 * As a SaverScope it asks its registry whether a value can be saved (listSaver's check, b2.x_2 5), and
 * its saver and value are what androidx.lifecycle.y0_2 kind 6 (its value provider, saveable.SaveableHolder
 * there) saves.
 */
package k2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class c_2<T> : SaverScope {
    @JvmField
    var L: i_2? = null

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

    override fun canBeSaved(value: Any): Boolean = L?.canBeSaved(value) ?: true

    @Suppress("UNCHECKED_CAST")
    val saver: Saver<Any?, Any> get() = s as Saver<Any?, Any>

    val value: Any? get() = N
}
