/*
 * Runs as a Runnable that feeds one received call signal into the call manager's state. It then
 * rearms the manager's delayed callback while a call is active and, when a fresh offer leaves the
 * call ringing, starts the ring service.
 */
package app.chat.ui3

import android.os.Handler
import android.os.SystemClock
import app.call.ApiResult
import app.call.CallPeer
import app.call.CallPhase
import app.call.SignalMessage
import app.call.SignalType

/** Applies one inbound call signal to the call manager. */
class MascotDrawer(
    val sessionManager: ChatSessionManager,
    val scheduler: CallPeer,
    val kind: SignalMessage,
    val delivered: String,
    val fromMillis: Long,
    val clock: String?,
) : Runnable {
    override fun run() {
        // Nothing is applied while either the call signaler or the scheduler is showing; the
        // signal is dropped here, not kept for later.
        if (sessionManager.callSignaler.isShowing() || sessionManager.scheduler.isShowing()) return
        val callManager = sessionManager.callManager
        val disconnectTimeout = callManager.callbacks
        val handler: Handler = callManager.handler
        // Caller details are set only for an offer that arrives with no active call, so an offer
        // during an ongoing call keeps the current names.
        if (kind.type == SignalType.OFFER && !callManager.getCallState().callState.isActive()) {
            callManager.callerName = delivered
            callManager.displayName = scheduler.account
            callManager.logEnabled = true
        }
        callManager.getCallState().handleSignal(scheduler, kind, SystemClock.elapsedRealtime(), fromMillis)
        // While a call is active, restart the one-second timeout.
        if (callManager.getCallState().callState.isActive()) {
            // Removing first leaves at most one pending copy of the callback, so each signal
            // pushes the deadline a full second out instead of stacking posts.
            handler.removeCallbacks(disconnectTimeout)
            handler.postDelayed(disconnectTimeout, 1000L)
        }
        val call = sessionManager.callManager.currentState()
        // The phase is read after handleSignal, so the ring service starts only when this offer
        // moved the call to INCOMING and no fallback factory is set.
        if (kind.type == SignalType.OFFER && call.phase == CallPhase.INCOMING && ApiResult.fallbackFactory == null) {
            sessionManager.notifier?.startRingService(delivered, call.video, sessionManager.loadPhoto(clock))
            CallDebugLog.recordAnswer()
        }
    }
}
