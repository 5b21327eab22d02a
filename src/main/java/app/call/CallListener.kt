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

    /** A local candidate in its signalled text form (LinkStartResult.encodeCandidate). */
    fun onLocalCandidate(text: String) {
        ProtocolCodec.parseHeaderBody(text)?.let { onCandidate(it) }
    }

    /** The remote video arrived; [local] is the hub's own video track, if any. */
    fun onRemoteVideo(local: VideoTrack?, remote: VideoTrack?) = onRemoteTracks(local, remote)
}
