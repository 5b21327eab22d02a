package app.chat.ui3

import org.webrtc.VideoTrack
import app.call.CallListener
import app.call.IceCandidateInfo

class WebRtcListener(
    val owner: CallController
) : CallListener {
    override fun onFailed() {
        owner.handler.post { owner.engine.mediaFailed("") }
    }

    override fun onConnected() {
        val lastEvent = synchronized(CallDebugLog.lock) { CallDebugLog.lastEvent }
        owner.handler.post { owner.onCallConnected(lastEvent) }
    }

    override fun sendOffer(sdp: String) {
        owner.handler.post {
            owner.onOfferCreated(sdp)
        }
    }

    override fun onCandidate(candidate: IceCandidateInfo) {
        owner.handler.post { owner.onLocalCandidate(candidate) }
    }

    override fun logLocal(text: String) {
        CallDebugLog.logCallEvent("cámara: $text")
        owner.handler.post { owner.onPeerMetric(text) }
    }

    override fun sendAnswer(sdp: String) {
        owner.handler.post {
            owner.onAnswerCreated(sdp)
        }
    }

    override fun onRemoteTracks(
        video: VideoTrack?,
        secondVideo: VideoTrack?
    ) {
        owner.handler.post { owner.onRemoteTracksAttached(video, secondVideo) }
    }

    override fun logRemote(text: String) {
        CallDebugLog.logCallEvent("cámara: $text")
    }
}
