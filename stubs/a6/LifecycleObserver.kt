/* Stand-in for lifecycle-runtime-compose's private observer of a lifecycle effect (`a_2`, kind 2: hands each event on), which SelectionTask kind 9 (copied from the library) adds; nothing in the app builds that kind. */
package a6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class a_2(private val kind: Int, private val onEvent: (Any?) -> Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent(event)
    }
}
