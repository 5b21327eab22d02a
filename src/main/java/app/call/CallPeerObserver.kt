/*
 * Watches a peer connection for a CallCryptor session and acts only on ICE gathering completion
 * and on connection state; every other callback is empty. When gathering completes, it checks once
 * per session that the session is open, that a local description exists and that it holds relay
 * candidates. If any check fails, it fails the session through CallCryptor.fail. A CONNECTED state
 * tells the listener the call has started unless the session is closed, and FAILED fails the
 * session.
 */
package app.call

import app.chat.ui3.CallDebugLog
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

internal class CallPeerObserver(
    private val session: CallCryptor,
) : PeerConnection.Observer {

    override fun onSignalingChange(state: PeerConnection.SignalingState) {}
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}
    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
        if (state != PeerConnection.IceGatheringState.COMPLETE) return
        // The flag is set before any check that can fail, so a repeated COMPLETE callback never
        // runs this twice, even after a failure.
        if (session.gatheringHandled) return
        if (session.isClosed) return
        session.gatheringHandled = true
        val local = session.peerConnection
        val localDescription = local?.localDescription
        if (local == null || localDescription == null) {
            CallCryptor.fail(session)
            return
        }
        val sdp = localDescription.description
        // SDP candidate lines for TURN relays carry "typ relay"; with none present, the session
        // fails instead of going on.
        if (!sdp.contains("typ relay")) {
            CallDebugLog.logMessage("llamada grande: sin candidatos relay (TURN)")
            CallCryptor.fail(session)
            return
        }
        session.listener.onError(localDescription.description)
    }

    override fun onIceCandidate(candidate: IceCandidate) {}
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}
    override fun onAddStream(stream: MediaStream) {}
    override fun onRemoveStream(stream: MediaStream) {}
    override fun onDataChannel(channel: DataChannel) {}
    override fun onRenegotiationNeeded() {}
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {}
    override fun onTrack(transceiver: RtpTransceiver) {}

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        CallDebugLog.logCallEvent("llamada grande: conexión $newState")
        when (newState) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                // Skipped once the session is closed, so onStarted never follows a close.
                if (!session.isClosed) session.listener.onStarted()
            }
            PeerConnection.PeerConnectionState.FAILED -> CallCryptor.fail(session)
            else -> {}
        }
    }
}
