/*
 * Stand-in for b0.d_2, a class R8 merged in the library: a saveable registry's entry, which k2.a_2 kind 0
 * unregisters (`Q`) before its holder registers again; and ui-text's TypefaceDirtyTrackerLinkedList, a
 * typeface resolved as a state that may still change ([result]), linked to the ones before it ([next]),
 * its typeface `N`, which f4.c_2 kind 0 builds. Nothing in the app builds those kinds.
 */
package b0

import androidx.compose.runtime.State

class d_2(@JvmField val result: Any?, @JvmField val next: Any?) {
    constructor() : this(null, null)

    val N: Any? get() = (result as State<*>).value

    fun Q() {}
}
