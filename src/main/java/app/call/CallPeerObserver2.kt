package app.call

import android.util.Log
import app.chat.ui3.CallDebugLog
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

class CallPeerObserver2(val owner: CallSession) : PeerConnection.Observer {

    override fun onIceCandidate(c: IceCandidate) {
        try {
            val type = IceCandidateParser.parseCandidateType(c.sdp) ?: return
            // relay siempre; srflx/prflx sólo en modo directo
            val allowed = when (type) {
                "relay" -> true
                "srflx", "prflx" -> owner.path == IceMode.DIRECT
                else -> false
            }
            if (!allowed) return
            owner.revision++
            if (owner.revision == 1) {
                CallDebugLog.logMessage("llamada: primer candidato " +
                    IceCandidateParser.parseCandidateType(c.sdp) +
                    " (" + (if (owner.path == IceMode.DIRECT) "directo permitido" else "sólo relay") + ")")
            }
            val encoded = c.sdpMLineIndex.toString() + "\n" + (c.sdpMid ?: "") + "\n" + c.sdp
            val form = LinkStartResult.encodeCandidate(encoded) ?: return
            if (owner.closing) return
            owner.events.onLocalCandidate(form)
        } catch (e: Throwable) {
            CallDebugLog.logCallEvent("llamada: candidato (" + e.javaClass.simpleName + ")")
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        Log.i("ChatOperiaCall", "ice: $state")
        CallDebugLog.logMessage("llamada: ice $state")
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
        try {
            CallDebugLog.logMessage("llamada: recolección $state, relay=${owner.revision}")
            if (state == PeerConnection.IceGatheringState.COMPLETE && owner.revision == 0) {
                CallDebugLog.logCallEvent("sin candidatos relay: el TURN no respondió o rechazó las credenciales")
            }
        } catch (e: Throwable) {
            CallDebugLog.logCallEvent("llamada: recolección (" + e.javaClass.simpleName + ")")
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) = Unit

    override fun onSignalingChange(state: PeerConnection.SignalingState) = Unit

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        try {
            Log.i("ChatOperiaCall", "peer connection: $newState")
            CallDebugLog.logMessage("llamada: conexión $newState")
            if (newState == PeerConnection.PeerConnectionState.FAILED) {
                CallDebugLog.logCallEvent("la conexión de medios falló (ICE/TURN)")
            }
            when (newState) {
                PeerConnection.PeerConnectionState.CONNECTED -> if (!owner.closing) {
                    CallDebugLog.setProcessSummary("llamada: conectada")
                    owner.events.onConnected()
                    if (owner.hub.activeCall != null) {
                        owner.statsCount = 0
                        owner.handler.removeCallbacks(owner.lifecycleObserver)
                        owner.handler.postDelayed(owner.lifecycleObserver, 1000L)
                    }
                }
                PeerConnection.PeerConnectionState.FAILED -> CallSession.failConnection(owner)
                else -> Unit
            }
        } catch (e: Throwable) {
            CallDebugLog.logCallEvent("llamada: conexión (" + e.javaClass.simpleName + ")")
        }
    }

    override fun onAddStream(stream: MediaStream) = Unit

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) = Unit

    override fun onTrack(transceiver: RtpTransceiver) {
        try {
            val track = transceiver.receiver.track()
            Log.i("ChatOperiaCall", "remote track: ${track?.kind()}")
            val video = track as? VideoTrack ?: return
            if (owner.closing) return
            owner.remoteMediaReceived = true
            owner.events.onRemoteVideo(owner.hub.activeCall, video)
        } catch (e: Throwable) {
            CallDebugLog.logCallEvent("llamada: pista remota (" + e.javaClass.simpleName + ")")
        }
    }

    override fun onRemoveStream(stream: MediaStream) = Unit

    override fun onDataChannel(channel: DataChannel) = Unit

    override fun onRenegotiationNeeded() = Unit
}
