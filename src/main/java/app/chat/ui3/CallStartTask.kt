/*
 * Starts an outgoing call to devHash unless a call screen is already showing, then keeps the
 * "call" session flag in step with the call manager.
 */
package app.chat.ui3

import android.os.SystemClock
import app.call.CallPeer
import app.call.TurnCredentials
import com.lanledor.chat.kids.R

class CallStartTask(
    private val ui: ChatSessionManager,
    private val devHash: String,
    private val password: String,
    private val withVideo: Boolean,
    private val ice: TurnCredentials,
    private val selfName: ChatSessionManager.GroupRef
) : Runnable {
    override fun run() {
        val ss = ui.callSignaler
        val cm = ui.callManager
        // With either screen up, only the status text changes and no new call is placed.
        if (ss.isShowing() || ui.scheduler.isShowing()) {
            cm.setStatusText(AppText.getString(R.string.eng_ya_estas_conferencia))
            if (!cm.isActive()) ui.setSessionActive("call", false)
            return
        }
        val peer = CallPeer(devHash, password)
        // Throws ClassCastException if the group's source is not a String.
        val identity = selfName.source as String
        val onTick = cm.callbacks
        val h = cm.handler
        // Don't reset the session if one is already up.
        if (!cm.getCallState().callState.isActive()) {
            cm.displayName = devHash
            cm.callerName = identity
            cm.pendingText = null
            cm.keepState = false
            cm.logEnabled = true
            cm.getCallState().startOutgoing(peer, withVideo, ice, SystemClock.elapsedRealtime())
            // Removing first leaves exactly one pending tick, due a second after the call starts.
            h.removeCallbacks(onTick)
            h.postDelayed(onTick, 1000L)
        }
        if (!cm.isActive()) ui.setSessionActive("call", false)
    }
}
