/*
 * Holds the state of one group call and publishes it to Compose: the call as a CallState in
 * uiState and the title in titleState. The controls change the camera, microphone, speaker or
 * active camera on the media hub from sessionProvider, then call publishState. Background work
 * runs on the session manager's queue 1 and returns through main.post. startMedia drops results
 * once startCall or endCall has moved generation past the token captured when the work began.
 * endCall disposes the RTC session and leaves the phase at IDLE or ENDED.
 */
package app.chat.ui3

import android.os.Handler
import androidx.compose.runtime.mutableStateOf
import app.call.CallCryptor
import app.call.CallPhase
import app.call.CallPhase2
import app.call.CallSession2
import app.call.CallState
import app.call.FrameKey
import app.call.TurnCredentials
import app.call.Participant
import app.call.RemoteVideo
import com.lanledor.chat.kids.R
import org.webrtc.VideoTrack

class CallController3(
    @JvmField val main: Handler,
    val sessionProvider: SessionAction,
    @JvmField val repo: ChatActions,
    val nameResolver: ChatEventHandler,
    val titleResolver: ChatEventHandler,
    val onInvitedChanged: SessionAction,
    val onInvitedChange: ChatEventHandler,
) : CallControls {

    /** The main thread's handler, under the name the call's track listener (app.color.Parser) posts by. */
    val mainHandler: Handler get() = main

    /**
     * publishState always stores a new CallState here and never edits fields in place, so a reader
     * sees one whole snapshot.
     */
    val uiState = mutableStateOf(CallState())
    override fun getSession(): CallState = uiState.value

    /** The group call's state, under the name the app's content reads it by. */
    fun latest(): CallState = getSession()

    val titleState = mutableStateOf("")
    override fun getTitle(): String = titleState.value
    /**
     * The group the call belongs to. startMedia passes it to joinRoom as the group key, and
     * notifyPeer looks up the group's members by it.
     */
    var peerId: String? = null
    @JvmField var roomId: String? = null
    /**
     * Only INVITED and JOINED count as showing, and most controls check that first.
     */
    @JvmField var callState = CallPhase2.IDLE
    var isVideoCall = false
    var statusText = ""
    var endReason: String? = null
    /**
     * Last value sent to onInvitedChange, so that callback fires only when the INVITED state
     * flips.
     */
    var wasInvited = false
    /**
     * Published as muted. When this is true the hub's audio track is disabled, because acceptCall
     * enables the track with the opposite of the new value.
     */
    var audioEnabled = false
    var videoEnabled = true

    @JvmField var rtcSession: CallCryptor? = null
    /**
     * Stays -1 until known. While it is negative, publishState maps no remote track index.
     */
    @JvmField var selfIndex = -1
    /**
     * While this is null, no remote participant is listed at all.
     */
    @JvmField var visibleIds: Set<String>? = null
    @JvmField var pinnedIndex = -1
    var remoteVideoTrack: VideoTrack? = null
    @JvmField var participants: List<Participant> = emptyList()
    /**
     * Keyed by remote track index, which is a slot with the local slot left out. It is cleared
     * both when a call starts and when it ends.
     */
    @JvmField val trackByIndex = HashMap<Int, VideoTrack>()
    /**
     * Call token that startCall and endCall each increase, so any pending callback holding an
     * older value can tell it is stale.
     */
    @JvmField var generation = 0
    /**
     * endCall takes this task off main.
     */
    val timeoutTask = RefreshTask(4, this)

    override fun isShowing(): Boolean = callState == CallPhase2.INVITED || callState == CallPhase2.JOINED

    /** Leaves the group call, or declines it while it rings. */
    override fun hangUp() {
        if (!isShowing()) return
        val alreadyJoined = callState == CallPhase2.JOINED
        // The leave task (code 19) goes out only for a joined call with a known room. A ringing
        // call is declined only on this phone.
        roomId?.let { id ->
            if (alreadyJoined) repo.session.submitTask(1, app.chat.task.ChatTask(repo, repo.session, id, 19))
        }
        // Joined: ENDED with the lc_saliste text. Ringing: canceled with a null reason, which
        // endCall turns into IDLE.
        endCall(if (alreadyJoined) AppContext.getString(R.string.lc_saliste) else null, !alreadyJoined)
    }

    override fun hide() {
        // Flips the camera. Without an rtcSession only the flag changes, and the next session
        // reads it from the hub.
        videoEnabled = !videoEnabled
        rtcSession?.let { session ->
            session.hub.videoEnabled = videoEnabled
            session.hub.videoTrack?.setEnabled(videoEnabled)
        }
        publishState()
    }

    override fun acceptCall() {
        // Flips mute. For example, going from false to true disables the audio track, since the
        // track gets the old value false.
        val wasEnabled = audioEnabled
        audioEnabled = !wasEnabled
        rtcSession?.let { it.hub.audioTrack?.setEnabled(wasEnabled) }
        publishState()
    }

    override fun show() {
        // Acts only while ringing, and declines to IDLE.
        if (callState != CallPhase2.INVITED) return
        endCall(null, true)
    }

    override fun dismiss() {
        // Clears an ENDED screen and its message back to IDLE. Nothing happens while the call is
        // still showing.
        if (isShowing()) return
        endReason = null
        callState = CallPhase2.IDLE
        publishState()
    }

    override fun toggleMute() {
        // Switches the camera; the refresh after the switch is posted to main.
        hub().switchCamera { main.post { publishState() } }
    }

    override fun reset() {
        val engine = hub()
        // Writes the new value to both audioManager and engine.speakerOn, because publishState
        // reads the speaker state back from the hub.
        val speakerOn = !engine.speakerOn
        engine.audioManager.setSpeakerphoneOn(speakerOn)
        engine.speakerOn = speakerOn
        publishState()
    }

    /** The process's media hub. */
    private fun hub(): CallSession2 = sessionProvider.invoke() as CallSession2

    /** Starts this phone's media in the joined room once the TURN relay is known (the engine's lane, then the main thread). */
    fun resendInvite() {
        // Captured before the fetch, so startMedia can tell whether the call was restarted or
        // ended while it waited.
        val token = generation
        peerId?.let { peerId ->
            val manager = repo.session
            manager.submitTask(1) {
                var error: String? = null
                // The error text is kept from the fetch's callback and is handed to startMedia
                // along with the credentials.
                val ice = manager.fetchTurnCredentials { error = it; Unit }
                main.post { startMedia(token, peerId, ice, error) }
            }
        }
    }

    /** Connects to the room's SFU with the group's frame key for the room; the offer goes out as the room's join. */
    private fun startMedia(token: Int, groupKey: String, ice: TurnCredentials?, error: String?) {
        val room = roomId
        // Example: the token is 3, and endCall runs before the credentials arrive. Generation is
        // now 4, so this returns without starting media.
        if (token != generation || callState != CallPhase2.JOINED || room == null) return
        // No TURN credentials: the call ends as ENDED with the fetch's error, or with
        // lc_no_se_pudo if there was none.
        if (ice == null) {
            endCall(error ?: AppContext.getString(R.string.lc_no_se_pudo), false)
            return
        }
        val hub = hub()
        val media = CallCryptor(hub, app.color.Parser(token, this))
        // Stored before joinRoom, so its callback can check that this is still the current
        // session.
        rtcSession = media
        repo.joinRoom(groupKey, room) { key ->
            main.post {
                // A newer generation, a replaced session or a closed one each cause the room key
                // to be ignored.
                if (token == generation && rtcSession === media && !media.isClosed) {
                    if (key is FrameKey) {
                        pinnedIndex = key.index
                        media.connect(hub.hasHardwareH264, ice, key, false)
                    } else endCall(AppContext.getString(R.string.lc_no_se_pudo), false)
                }
            }
        }
    }

    fun publishState() {
        val invited = callState == CallPhase2.INVITED
        if (invited != wasInvited) {
            wasInvited = invited
            onInvitedChange.invoke(invited)
        }
        // Idle publishes only the error message, and leaves out participants and hub state.
        if (callState == CallPhase2.IDLE) {
            uiState.value = CallState(errorMessage = endReason)
            return
        }
        val selfSlot = selfIndex
        val visibleSet = visibleIds
        // Lists members other than the local slot whose account is in visibleIds.
        val visibleParticipants = if (visibleSet == null)
            emptyList()
        else
            participants.filter { it.slot != selfSlot && visibleSet.contains(it.account) }
        val remoteVideos = visibleParticipants.map { participant ->
            val slot = participant.slot
            // Example with selfIndex 2: slot 5 gives 4 and slot 1 gives 1. Slot 2, or any slot
            // outside 0 to 24, gives null, and null shows no track.
            val selfIndex2 = selfIndex
            // Remote track indexes skip the local participant's slot.
            val remoteIndex = if (selfIndex2 < 0 ||
                slot < 0 ||
                slot >= 25 ||
                selfIndex2 < 0 ||
                selfIndex2 >= 25 ||
                slot == selfIndex2
            ) null else if (slot > selfIndex2) slot - 1 else slot
            RemoteVideo(
                name = nameResolver.invoke(participant.account) as String,
                state = CallPhase.ACTIVE,
                videoTrack = remoteIndex?.let { trackByIndex[it] }
            )
        }
        // The hub is read only while showing; otherwise the values are null and false.
        val eglBase = if (isShowing()) hub().eglBase?.eglBaseContext else null
        val speakerOn = if (isShowing()) hub().speakerOn else false
        uiState.value = CallState(
            phase = callState,
            inviter = statusText,
            video = isVideoCall,
            errorMessage = endReason,
            muted = audioEnabled,
            cameraOn = videoEnabled,
            participants = remoteVideos,
            remoteVideoTrack = remoteVideoTrack,
            eglContext = eglBase,
            speakerOn = speakerOn,
        )
    }

    fun startCall(peer: String, video: Boolean) {
        // Increasing generation here makes results of the previous call stale. Per-call fields are
        // reset, but callState is left untouched.
        generation += 1
        peerId = peer
        isVideoCall = video
        titleState.value = titleResolver.invoke(peer) as String
        roomId = null
        statusText = ""
        endReason = null
        audioEnabled = false
        videoEnabled = true
        selfIndex = -1
        pinnedIndex = -1
        participants = emptyList()
        visibleIds = null
        remoteVideoTrack = null
        trackByIndex.clear()
    }

    /** Another call (a 1:1 call or a mesh conference) keeps this phone busy; a member's invitation then does not ring (InviteTask 0). */
    fun isCallBlocked(): Boolean = onInvitedChanged.invoke() as Boolean

    fun endCall(reason: String?, canceled: Boolean) {
        // Increasing generation after disposing the session makes late callbacks from it stale.
        // Ending with canceled true and a null reason gives IDLE; anything else, such as a
        // startMedia failure, gives ENDED.
        main.removeCallbacks(timeoutTask)
        rtcSession?.dispose()
        rtcSession = null
        generation += 1
        remoteVideoTrack = null
        trackByIndex.clear()
        participants = emptyList()
        visibleIds = null
        endReason = reason
        callState = if (canceled && reason == null) CallPhase2.IDLE else CallPhase2.ENDED
        publishState()
    }

    companion object {
        @JvmStatic
        fun notifyPeer(controller: CallController3) {
            // Needs both roomId and peerId, otherwise nothing is sent. Each of the three jobs gets
            // a CallUpdateHandler carrying the generation read at this point.
            val actions = controller.repo
            val auth = actions.session
            val gen = controller.generation
            controller.roomId?.let { roomId ->
                controller.peerId?.let { peerId ->
                    auth.submitTask(
                        1, ChatActionTask(
                            actions, auth, roomId, CallUpdateHandler(
                                gen,
                                controller,
                                0
                            ), 9
                        )
                    )
                    // The accounts of the group's members: only their seats are shown.
                    @Suppress("UNCHECKED_CAST")
                    val members = CallUpdateHandler(gen, controller, 1) as (Any?) -> Any?
                    auth.submitTask(1) {
                        // Runs on queue 1. If the group has no handle, accounts is null.
                        val accounts = auth.findGroupHandle(peerId)?.handle?.let { handle -> auth.getGroupMembers(handle).map { it.account }.toSet() }
                        // The member set is delivered on the main thread.
                        auth.mainHandler.post { members.invoke(accounts) }
                    }
                    @Suppress("UNCHECKED_CAST")
                    actions.joinRoom(peerId, roomId, CallUpdateHandler(gen, controller, 2) as (Any?) -> Any?)
                }
            }
        }
    }
}
