/* The call screen's effects (CallScreenContent 0), written from their callers; see app/chat/ui3/CallScreenParts.kt. */
package effects

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.call.CallPhase
import app.call.CallState2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The effects of the call screen: with [kind] 19 the duration's clock, [clock] set to the elapsed
 * realtime each second while [state]'s call is under way; else the details lines (no stats without media).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun EffectBlock(state: Any?, clock: Any?, continuation: Continuation<*>?, kind: Int = 0): suspend CoroutineScope.() -> Unit = {
    if (kind == 19 && (state as CallState2).phase == CallPhase.ACTIVE) {
        while (true) {
            (clock as MutableState<Any?>).value = SystemClock.elapsedRealtime()
            delay(1000L)
        }
    }
}

