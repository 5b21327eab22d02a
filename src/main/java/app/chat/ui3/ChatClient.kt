package app.chat.ui3

import android.os.Handler
import android.os.SystemClock
import app.call.CallPeer
import app.call.CallPhase
import app.call.CallPhase2
import app.call.CallSession2
import app.call.CallState
import app.call.ConferenceRouter
import app.call.ConferenceState
import app.call.RemoteVideo
import app.dispatch.Dispatcher
import org.webrtc.VideoTrack

/** The mesh conference controller, under the name the call loops and the bound message reference give it. */
typealias CallSession = ChatClient

class ChatClient(
    val mainHandler: Handler,
    val sessionProvider: SessionAction,
    val client: SessionAction,
    val dispatcher: Dispatcher,
    val timeSource: CallRefAdapter,
    val nameResolver: (String) -> String,
    val onPeerAction: (String) -> Unit,
    val settingsProvider: SessionAction,
    val onInvitedChanged: (Boolean) -> Unit
) : CallControls {

    var session: ConferenceRouter? = null
    var pendingAccount: String? = null
    var message: String? = null
    var audioEnabled = false
    var videoEnabled = true
    var endedDismissed = false
    var remoteVideo: VideoTrack? = null
    val videoTracks = HashMap<CallPeer, VideoTrack>()
    var wasInvited = false
    val syncRunnable = Runnable { sync() }
    val stateFlow = b2.b_2.v(CallState())
    val titleFlow = b2.b_2.v("")

    override fun getTitle(): String = titleFlow.value

    override fun isShowing(): Boolean {
        return session?.state?.isActive() == true
    }

    override fun dismiss() {
        if (isShowing()) return
        message = null
        endedDismissed = true
        remoteVideo = null
        videoTracks.clear()
        stateFlow.value = CallState()
    }

    fun sync() {
        val s = session
        val inv = s != null && s.state.phase == CallPhase2.INVITED
        if (inv != wasInvited) {
            wasInvited = inv
            onInvitedChanged(inv)
        }
        if (s == null) {
            stateFlow.value = CallState(phase = null, error = message)
            return
        }

        if (s.state.isActive()) endedDismissed = false
        if (s.state.phase == CallPhase2.ENDED && endedDismissed) {
            stateFlow.value = CallState(error = message)
            return
        }

        val peerStatus: Map<CallPeer, CallPhase> =
            s.calls.mapValues { it.value.link.status }
        val partyNames = v9.m_2.O0(s.state.participants)
            .map { RemoteVideo(nameResolver(it.account), peerStatus[it] ?: CallPhase.IDLE, videoTracks[it]) }
        val invitedName = s.state.let {
            if (it.phase == CallPhase2.INVITED) {
                v9.m_2.u0(v9.m_2.O0(it.participants))?.let { p -> nameResolver(p.account) }.orEmpty()
            } else ""
        }
        val displayError = if (s.state.phase == CallPhase2.ENDED) s.state.endReason else message
        if (s.state.phase == CallPhase2.ENDED) {
            videoTracks.clear()
            remoteVideo = null
        }
        val eglContext =
            if (s.state.isActive()) (sessionProvider.invoke() as CallSession2).eglBase?.eglBaseContext else null
        stateFlow.value = CallState(
            phase = s.state.phase,
            peerName = invitedName,
            statusMessage = s.state.statusMessage,
            error = displayError,
            audioEnabled = audioEnabled,
            videoEnabled = videoEnabled,
            participants = partyNames,
            focused = remoteVideo,
            eglContext = eglContext,
            speakerOn = (sessionProvider.invoke() as CallSession2).speakerOn
        )
    }

    override fun getSession(): CallState = stateFlow.value

    override fun hangUp() {
        session?.hangUp(SystemClock.elapsedRealtime())
    }

    override fun acceptCall() {
        val previous = audioEnabled
        audioEnabled = !previous
        session?.let { s ->
            s.calls.values.forEach { st ->
                st.audioMuted = audioEnabled
                // The track is enabled exactly when the new flag is off.
                st.media?.hub?.audioTrack?.setEnabled(previous)
                st.onUpdated()
            }
            s.notifier()
        }
        sync()
    }

    override fun hide() {
        videoEnabled = !videoEnabled
        session?.let { s ->
            s.calls.values.forEach { st ->
                st.videoEnabled = videoEnabled
                st.media?.hub?.let { it.videoEnabled = videoEnabled; it.videoTrack?.setEnabled(videoEnabled) }
                st.onUpdated()
            }
            s.notifier()
        }
        sync()
    }

    override fun toggleMute() {
        val st = sessionProvider.invoke() as CallSession2
        st.connect {
            session = it
            mainHandler.postDelayed(syncRunnable, 33L)
        }
    }

    override fun reset() {
        val st = sessionProvider.invoke() as CallSession2
        val on = !st.speakerOn
        st.audioManager.setSpeakerphoneOn(on)
        st.speakerOn = on
        sync()
    }

    override fun show() {
        session?.let { s ->
            val now = SystemClock.elapsedRealtime()
            val state = s.state
            s.finish(
                if (state.phase == CallPhase2.INVITED) state.decline("Invitación rechazada.")
                else emptyList(),
                now
            )
            s.notifier()
        }
    }

    fun setMessage(text: String) {
        if (isShowing()) return
        message = text
        sync()
    }

    fun startCall(targetAccount: String): ConferenceRouter? {
        val me = client.owner.selfPeer ?: return null
        lateinit var conference: ConferenceRouter
        conference = ConferenceRouter(
            state = ConferenceState(me) { SystemClock.elapsedRealtime() },
            onEnded = {
                mainHandler.post {
                    if (session === conference)
                        session = null
                }
            },
            onMediaStopped = {
                mainHandler.post { if (session === conference) sync() }
            },
            notifier = ::sync
        )
        return conference
    }
}
