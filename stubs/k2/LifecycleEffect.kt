/* Stand-in for lifecycle-runtime-compose's private disposal of a lifecycle effect (`f_2`, kind 3: removes the observer, then runs onDispose), which SelectionTask kind 9 (copied from the library) returns; nothing in the app builds that kind. */
package k2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class f_2(private val onDispose: () -> Any?, private val host: LifecycleOwner, private val observer: LifecycleObserver, private val kind: Int) :
    DisposableEffectResult {
    override fun dispose() {
        host.lifecycle.removeObserver(observer)
        onDispose()
    }
}
