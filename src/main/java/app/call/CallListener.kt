package app.call

import org.webrtc.VideoTrack

interface CallListener {
    fun onRemoteTracks(first: VideoTrack?, second: VideoTrack?)
    fun onConnected()
    fun sendOffer(sdp: String)
    fun sendAnswer(sdp: String)
    fun onCandidate(candidate: IceCandidateInfo)
    fun onFailed()
    fun logLocal(text: String) {}
    fun logRemote(text: String) {}
}
