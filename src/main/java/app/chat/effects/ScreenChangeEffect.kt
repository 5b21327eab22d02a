package app.chat.effects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ui3.UiState
import com.lanledor.chat.app.AppActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The effect AppContent runs for each screen: once the activity is started and its lock is open,
 * the content counts as [unlocked], so a locked app never shows its main screen before the lock
 * check of onStart has run. A new start with the app lock on is locked until the device is unlocked:
 * onStart asks for that only on the main screen, which a new start reaches after it.
 */
@Suppress("UNUSED_PARAMETER")
fun ScreenChangeEffect(
    state: UiState,
    activity: AppActivity,
    unlocked: MutableState<Boolean>,
    continuation: Continuation<*>?,
    arity: Int,
): suspend CoroutineScope.() -> Unit = body@{
    if (!state.isComplete()) return@body
    if (state.appLock && activity.lastStopTime == 0L && !unlocked.value) {
        activity.setLocked(true)
        activity.requestDeviceUnlock()
    }
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        snapshotFlow { activity.lockedState.value }.first { !it }
        unlocked.value = true
    }
}
