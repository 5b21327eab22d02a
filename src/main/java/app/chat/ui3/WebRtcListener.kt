/*
 * Forwards call engine callbacks to a CallController by posting each one to owner.handler, so the
 * controller handles them in post order on that handler's thread. Offers, answers, failures and
 * local logs go through CallCommand tagged 0, 1, 2 and 3; remote log text is only written to
 * CallDebugLog.
 */
package app.chat.ui3

import org.webrtc.VideoTrack
import app.call.CallListener
import app.call.IceCandidateInfo

class WebRtcListener(
    val owner: CallController
) : CallListener {
    override fun onFailed() {
        owner.handler.post(CallCommand(owner, "", 2))
    }

    override fun onConnected() {
        // lastEvent is read under CallDebugLog.lock when the callback fires, not when the posted
        // block later runs.
        val lastEvent = synchronized(CallDebugLog.lock) { CallDebugLog.lastEvent }
        owner.handler.post { owner.onCallConnected(lastEvent) }
    }

    override fun sendOffer(sdp: String) {
        owner.handler.post(CallCommand(owner, sdp, 0))
    }

    override fun onCandidate(candidate: IceCandidateInfo) {
        owner.handler.post { owner.onLocalCandidate(candidate) }
    }

    override fun logLocal(text: String) {
        CallDebugLog.logCallEvent("cámara: $text")
        owner.handler.post(CallCommand(owner, text, 3))
    }

    override fun sendAnswer(sdp: String) {
        owner.handler.post(CallCommand(owner, sdp, 1))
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
