/*
 * Collects the states of a lazily built handle map into one Bundle and merges in state restored
 * from the registry. b() loads the restored state once and forces the map to be built. a() then
 * combines that state with each handle's current non-empty state and clears the flag, so the next
 * b() consumes restored state again.
 */
package androidx.lifecycle

import android.os.Bundle
import delegates.LazyFactory
import extensions.Extensions
import handles.BundleProvider
import registry.SavedStateRegistry
import state.SavedStateProvider

class z0_2(savedStateRegistry: SavedStateRegistry, owner: h1_2) : SavedStateProvider {

    @JvmField
    var b: Boolean = false

    @JvmField
    var c: Bundle? = null

    @JvmField
    val a_3: SavedStateRegistry = savedStateRegistry

    @JvmField
    val d = LazyFactory.create(y0_2(0, owner))

    override fun a(): Bundle {
        val bundle = Extensions.bundleOf()
        val restoredState = this.c
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        for (entry in (d.value as a1_2).b.entries) {
            val key = entry.key as String
            val state = ((entry.value as u0_2).a.provider as BundleProvider).saveState()
            // Empty handle states are left out, and a handle's state replaces any restored bundle
            // under the same key.
            if (!state.isEmpty()) {
                bundle.putBundle(key, state)
            }
        }
        b = false
        return bundle
    }

    fun b() {
        // Does the work at most once until a() clears b; later calls do nothing.
        if (!b) {
            val restored = a_3.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val bundle = Extensions.bundleOf()
            val restoredState = this.c
            if (restoredState != null) {
                bundle.putAll(restoredState)
            }
            if (restored != null) {
                bundle.putAll(restored)
            }
            // Previously restored data is kept, and entries from the registry replace those with
            // matching keys.
            this.c = bundle
            b = true
            // Forces the handles to be created.
            d.value as a1_2
        }
    }
}
