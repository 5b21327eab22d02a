package app.chat.ui3

import androidx.compose.runtime.MutableState
import com.lanledor.chat.app.AppActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The effects AppContent launches, under the names it calls them by. Their bodies are compiled
 * suspend lambdas, so they run as the effects' blocks.
 */

/** Keeps the screen on during a call (kind 0), or opens the call screen while a call rings (kind 1). */
@Suppress("UNCHECKED_CAST")
fun CallFlagEffect(enabled: Boolean, activity: AppActivity, continuation: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    WindowFlagCoroutine(enabled, activity, continuation, kind) as suspend CoroutineScope.() -> Unit

/** Counts the permission step as skipped while a call runs. */
@Suppress("UNCHECKED_CAST")
fun PermissionSkipEffect(enabled: Boolean, state: MutableState<Boolean>, continuation: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    EnableStateUpdater(enabled, state, continuation, kind) as suspend CoroutineScope.() -> Unit

/** The activity's callbacks, under the name AppContent passes them by. */
typealias ActivityCallback = ActivityCallbacks
