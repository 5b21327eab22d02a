package app.chat.ui3

import android.os.Handler
import android.os.SystemClock
import app.call.CallController
import app.call.CallListener
import app.call.CallPeer
import app.call.CallPhase
import app.call.CallPhase2
import app.call.CallSession2
import app.call.CallSession4
import app.call.CallState
import app.call.ConferenceRouter
import app.call.ConferenceState
import app.call.IceCandidateInfo
import app.call.IceCandidateParser
import app.call.RemoteVideo
import app.call.SignalMessage
import org.webrtc.VideoTrack

/** The mesh conference controller, under the name the call loops and the bound message reference give it. */
typealias CallSession = ChatClient

class ChatClient(
    val mainHandler: Handler,
    /** The process's media hub (CallSession2). */
    val sessionProvider: () -> Any?,
    val client: SessionAction,
    /** Sends a pair's call signal to its peer (CallRefAdapter 0). */
    val dispatcher: (Any?, Any?) -> Any?,
    /** Sends a conference signal (CallRefAdapter 1). */
    val timeSource: (Any?, Any?) -> Any?,
    val nameResolver: (String) -> String,
    val onPeerAction: (String) -> Unit,
    val settingsProvider: () -> Any?,
    val onInvitedChanged: (Boolean) -> Unit
) : CallControls {

    /** The conference running now, if any. */
    var conference: ConferenceRouter? = null
    var pendingAccount: String? = null
    var message: String? = null
    var audioEnabled = false
    var videoEnabled = true
    var endedDismissed = false
    var remoteVideo: VideoTrack? = null
    val videoTracks = HashMap<CallPeer, VideoTrack>()
    var wasInvited = false
    val syncRunnable = Runnable { sync() }

    /** Each second while a conference runs: a lost invitation ends, ended pair calls are dropped (RefreshTask 3). */
    val tickRunnable = RefreshTask(3, this)
    val stateFlow = b2.b_2.v(CallState())
    val titleFlow = b2.b_2.v("")

    override fun getTitle(): String = titleFlow.value

    override fun isShowing(): Boolean {
        return conference?.state?.isActive() == true
    }

    /** Another call (a 1:1 call or a group call's room) keeps this phone busy. */
    fun isCallBlocked(): Boolean = client.session.let { it.callManager.isActive() || it.scheduler.isShowing() }

    override fun dismiss() {
        if (isShowing()) return
        message = null
        endedDismissed = true
        remoteVideo = null
        videoTracks.clear()
        stateFlow.value = CallState()
    }

    fun sync() {
        val s = conference
        val inv = s != null && s.state.phase == CallPhase2.INVITED
        if (inv != wasInvited) {
            wasInvited = inv
            onInvitedChanged(inv)
        }
        if (s == null) {
            stateFlow.value = CallState(errorMessage = message)
            return
        }

        if (s.state.isActive()) endedDismissed = false
        if (s.state.phase == CallPhase2.ENDED && endedDismissed) {
            stateFlow.value = CallState(errorMessage = message)
            return
        }

        val peerStatus: Map<CallPeer, CallPhase> =
            s.calls.mapValues { it.value.callState.state }
        val partyNames = s.state.peers.toList()
            .map { RemoteVideo(nameResolver(it.account), peerStatus[it] ?: CallPhase.IDLE, videoTracks[it]) }
        val invitedName = s.state.let {
            if (it.phase == CallPhase2.INVITED) {
                it.peers.firstOrNull()?.let { p -> nameResolver(p.account) }.orEmpty()
            } else ""
        }
        val displayError = if (s.state.phase == CallPhase2.ENDED) s.state.endReason else message
        if (s.state.phase == CallPhase2.ENDED) {
            videoTracks.clear()
            remoteVideo = null
        }
        // The microphone and the camera as the controls left them, also on tracks a pair call made later (the first pair's start makes them).
        if (s.state.isActive()) (sessionProvider.invoke() as CallSession2).let { it.audioTrack?.setEnabled(!audioEnabled); it.videoTrack?.setEnabled(videoEnabled) }
        val eglContext =
            if (s.state.isActive()) (sessionProvider.invoke() as CallSession2).eglBase?.eglBaseContext else null
        stateFlow.value = CallState(
            phase = s.state.phase,
            inviter = invitedName,
            muted = audioEnabled,
            errorMessage = displayError,
            cameraOn = videoEnabled,
            participants = partyNames,
            video = s.state.dirty,
            remoteVideoTrack = remoteVideo,
            eglContext = eglContext,
            speakerOn = (sessionProvider.invoke() as CallSession2).speakerOn
        )
    }

    override fun getSession(): CallState = stateFlow.value

    override fun hangUp() {
        conference?.onTimeout(SystemClock.elapsedRealtime())
    }

    override fun acceptCall() {
        val previous = audioEnabled
        audioEnabled = !previous
        conference?.let { s ->
            // The track is enabled exactly when the new flag is off.
            (sessionProvider.invoke() as CallSession2).audioTrack?.setEnabled(previous)
            s.calls.values.forEach { st -> st.onUpdated() }
            s.notifier()
        }
        sync()
    }

    override fun hide() {
        videoEnabled = !videoEnabled
        conference?.let { s ->
            (sessionProvider.invoke() as CallSession2).let { it.videoEnabled = videoEnabled; it.videoTrack?.setEnabled(videoEnabled) }
            s.calls.values.forEach { st -> st.onUpdated() }
            s.notifier()
        }
        sync()
    }

    override fun toggleMute() {
        val st = sessionProvider.invoke() as CallSession2
        st.switchCamera { mainHandler.postDelayed(syncRunnable, 33L) }
    }

    override fun reset() {
        val st = sessionProvider.invoke() as CallSession2
        val on = !st.speakerOn
        st.audioManager.setSpeakerphoneOn(on)
        st.speakerOn = on
        sync()
    }

    override fun show() {
        conference?.let { s ->
            // Only a pending invitation is declined (onTimeout tells the conference's UI).
            if (s.state.phase == CallPhase2.INVITED) s.onTimeout(SystemClock.elapsedRealtime())
        }
    }

    /** Shows [text] on the conference's card while no conference runs (the TURN fetch's error). */
    fun showMessage(text: String) {
        if (isShowing()) return
        message = text
        sync()
    }

    /** Opens the conference of the group [targetAccount]; its invitations go to the group, its pair signals to each peer. */
    fun startCall(targetAccount: String): ConferenceRouter? {
        val me = client.session.selfPeer ?: return null
        lateinit var router: ConferenceRouter
        router = ConferenceRouter(
            state = ConferenceState(me) { SystemClock.elapsedRealtime() },
            makeSession = { peer, callId ->
                CallController(
                    CallSession4 { callId },
                    { app.call.CallSession(sessionProvider.invoke() as CallSession2, PairListener(router, peer), IceCandidateParser.transportPolicy) },
                    { signal: SignalMessage, to: CallPeer -> dispatcher(signal, to); Unit },
                    {},
                    { mainHandler.post { if (conference === router) sync() } }
                )
            },
            sendSignal = { invite -> timeSource(targetAccount, invite) },
            notify = ::sync
        )
        pendingAccount = targetAccount
        message = null
        conference = router
        return router
    }

    /** The events of one pair's peer connection, carried to the main thread and that pair's session. */
    inner class PairListener(val router: ConferenceRouter, val peer: CallPeer) : CallListener {
        override fun onFailed() { mainHandler.post(StatusUpdater(router, peer, 0)) }
        override fun onConnected() { mainHandler.post(StatusUpdater(router, peer, 1)) }
        override fun sendOffer(sdp: String) { mainHandler.post(StatusDispatcher(router, peer, sdp, 1)) }
        override fun sendAnswer(sdp: String) { mainHandler.post(StatusDispatcher(router, peer, sdp, 0)) }
        override fun onCandidate(candidate: IceCandidateInfo) {
            mainHandler.post { router.callFor(peer)?.sendCandidate(candidate) }
        }
        override fun onRemoteTracks(first: VideoTrack?, second: VideoTrack?) {
            mainHandler.post {
                if (conference !== router) return@post
                if (second != null) videoTracks[peer] = second else videoTracks.remove(peer)
                sync()
            }
        }
    }
}
