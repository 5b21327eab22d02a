package e

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.Helpers

/** Lifecycle observers R8 merged; [kind] picks the body. 1 refreshes a screen's state ([Helpers.refreshState]) on each resume. */
class b_2(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) Helpers.refreshState(owner, context, first, second)
    }
}
