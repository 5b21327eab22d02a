package app.events

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Counts the owner's resumes in [state], so that what depends on it is read again on return. */
class StateObserver(private val kind: Int, private val state: MutableIntState) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) state.intValue += 1
    }
}
