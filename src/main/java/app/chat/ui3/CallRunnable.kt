/*
 * Applies TURN credentials to either a one-to-one call or a conference, chosen by kind. For a
 * direct call, the credentials are applied only while the call is still incoming. After that, the
 * call session flag is dropped if no call remains active. For a conference in the INVITED phase,
 * it stores the credentials and moves to JOINED. It then applies a broadcast join invite plus one
 * open-pair action per peer, and tells the conference's UI.
 */
package app.chat.ui3

import android.os.SystemClock
import app.call.Broadcast
import app.call.CallEventKind
import app.call.CallPhase
import app.call.ConferenceInvite
import app.call.ConferencePhase
import app.call.OpenPair
import app.call.TurnCredentials

class CallRunnable(val engine: ChatViewModel, val ice: TurnCredentials, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callManager = engine.callManager
                // In any other phase the credentials are ignored, but the session check below
                // still runs.
                if (callManager.getCallState().callState.state == CallPhase.INCOMING) {
                    callManager.getCallState().accept(ice, SystemClock.elapsedRealtime())
                }
                if (!engine.callManager.isActive()) engine.setSessionActive("call", false)
            }
            else -> {
                val signaler = engine.callSignaler
                signaler.conference?.let { conference ->
                    val now = SystemClock.elapsedRealtime()
                    val state = conference.state
                    val phase = state.phase
                    // A conference that is not INVITED is left untouched, so a repeated run does
                    // nothing.
                    if (phase == ConferencePhase.INVITED) {
                        conference.media = ice
                        val actions = if (phase != ConferencePhase.INVITED) {
                            emptyList()
                        } else {
                            // The phase is set before the actions are applied, so the conference
                            // is already JOINED when they run.
                            state.phase = ConferencePhase.JOINED
                            buildList {
                                add(Broadcast(ConferenceInvite(CallEventKind.JOIN, state.confId, state.dirty)))
                                for (peer in state.peers) {
                                    // Each peer gets its pair key and whether it sorts lower, both
                                    // taken from the state.
                                    add(OpenPair(peer, state.pairCallId(peer), state.isSelfLower(peer)))
                                }
                            }
                        }
                        conference.applyActions(actions, now)
                        conference.notifier()
                    }
                }
            }
        }
    }
}
