/*
 * Runs one of two call-start paths, chosen by the constructor used: a String payload sets kind 0
 * and a TurnCredentials payload sets kind 1. Kind 0 goes through controller.scheduler. Unless a
 * call is already showing or invited, it starts the call, publishes JOINED and queues a
 * ChatActionTask of kind 8 whose result goes to a GroupJoinContent. Kind 1 goes through
 * controller.callSignaler. When no call is showing or active, it opens a conference, resets the
 * signaler's per-call fields, applies an invite broadcast and schedules the tick runnable one
 * second later.
 */
package app.chat.ui3

import android.os.SystemClock
import app.call.Broadcast
import app.call.CallEventKind
import app.call.CallIds
import app.call.CallPhase2
import app.call.ConferenceInvite
import app.call.TurnCredentials
import com.lanledor.chat.kids.R

/**
 * Nothing changes after construction: kind selects the branch of run(), and the runtime type of
 * payload must match it (String for 0, TurnCredentials for 1), or the cast in run() throws
 * ClassCastException.
 */
class CallJoinTask : Runnable {

    val kind: Int
    val controller: ChatSessionManager
    val key: String
    val flag: Boolean
    val payload: Any

    /**
     * Room path: payload becomes the text of the queued ChatActionTask, which kind 8 sends as
     * org_id in its POST to /v1/rooms.
     */
    constructor(
        controller: ChatSessionManager,
        key: String,
        payload: String,
        flag: Boolean,
    ) {
        this.kind = 0
        this.controller = controller
        this.key = key
        this.payload = payload
        this.flag = flag
    }

    /**
     * Conference path: flag comes before payload here, the reverse of the String constructor.
     */
    constructor(
        controller: ChatSessionManager,
        key: String,
        flag: Boolean,
        payload: TurnCredentials,
    ) {
        this.kind = 1
        this.controller = controller
        this.key = key
        this.flag = flag
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val roomPayload = payload as String
                val ag = controller.scheduler
                // onInvitedChanged() returns a value that is cast to Boolean, so a non-Boolean
                // result throws here. Either a showing call or this flag blocks a new join.
                if (ag.isShowing() || ag.onInvitedChanged() as Boolean) {
                    val str =
                        AppText.getString(
                            R.string.app_ya_estas_llamada,
                        )
                    // When the call is showing, nothing is changed. Only the not-showing case
                    // records str as endReason, sets ENDED and publishes it.
                    if (!ag.isShowing()) {
                        ag.endReason = str
                        ag.callState = CallPhase2.ENDED
                        ag.publishState()
                    }
                    return
                }
                // JOINED is set and published before the room request is queued, so observers see
                // the join before the server reply reaches callback.
                ag.startCall(key, flag)
                ag.callState = CallPhase2.JOINED
                // Read right after startCall, so GroupJoinContent gets the generation that call
                // left behind.
                val g = ag.generation
                ag.publishState()
                val repo = ag.repo
                val callback = GroupJoinContent(
                    g, ag, key, flag,
                )
                val manager = repo.session
                // Queued with code 1 on repo.session. The ChatActionTask then posts the parsed
                // reply, or null, to callback on the main handler.
                manager.submitTask(
                    1,
                    ChatActionTask(
                        repo,
                        manager,
                        roomPayload,
                        callback,
                        8,
                    ),
                )
            }

            else -> {
                // Every kind other than 0 lands here, so its payload must be TurnCredentials.
                val turn = payload as TurnCredentials
                val ch = controller.callSignaler
                val ticker = ch.tickRunnable
                val handler = ch.mainHandler
                // The start is refused if the signaler, controller.callManager or
                // controller.scheduler already has a call, and the user sees the same
                // R.string.app_ya_estas_llamada text.
                if (!ch.isShowing() && !(controller.callManager.isActive() || controller.scheduler.isShowing())) {
                    val session = ch.startCall(key)
                    // A null session from startCall ends the task with no message and no ticker.
                    if (session != null) {
                        ch.conference = session
                        ch.pendingAccount = key
                        // The per-call fields are reset before any event is applied, so the new
                        // conference starts with audio off, video on, no message and no remote
                        // video or tracks.
                        val title = ch.nameResolver(key)
                        ch.titleFlow.value = title
                        ch.message = null
                        ch.endedDismissed = false
                        ch.audioEnabled = false
                        ch.videoEnabled = true
                        ch.remoteVideo = null
                        ch.videoTracks.clear()
                        val now = SystemClock.elapsedRealtime()
                        val state = session.state
                        // Only an inactive state gets a new invite. An active state keeps its
                        // media and gets no events, but the ticker below is still rescheduled.
                        if (!state.isActive()) {
                            session.media = turn
                            val events =
                                if (state.isActive()) {
                                    emptyList()
                                } else {
                                    state.phase = CallPhase2.JOINED
                                    // Each invite gets a fresh id, and the Broadcast below carries
                                    // the same id and flag that the state stores.
                                    state.confId = CallIds.newId()
                                    state.dirty = flag
                                    state.endReason = null
                                    // Peers from any earlier conference are dropped, so the invite
                                    // starts with none.
                                    state.peers.clear()
                                    listOf(
                                        Broadcast(ConferenceInvite(CallEventKind.INVITE, state.confId, flag)),
                                    )
                                }
                            session.applyActions(events, now)
                            // Called after applyActions, so the notifier runs on the updated
                            // state.
                            session.notifier()
                        }
                        // Removing first leaves a single pending tick; without it, a repeated
                        // start would queue tickRunnable twice.
                        handler.removeCallbacks(ticker)
                        handler.postDelayed(ticker, 1000L)
                    }
                } else {
                    ch.showMessage(AppText.getString(R.string.app_ya_estas_llamada))
                }
            }
        }
    }
}
