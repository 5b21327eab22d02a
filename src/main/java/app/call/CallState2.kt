package app.call

import org.webrtc.EglBase
import org.webrtc.VideoTrack

data class CallState2(
    val phase: CallPhase = CallPhase.IDLE,
    /** The other person's name as this phone shows it. */
    val name: String = "",
    /** A video call. */
    val video: Boolean = false,
    val error: String? = null,
    val muted: Boolean = false,
    val cameraEnabled: Boolean = true,
    val localVideo: VideoTrack? = null,
    val remoteVideo: VideoTrack? = null,
    val eglContext: EglBase.Context? = null,
    val frontCamera: Boolean = false,
    val speakerOn: Boolean = true,
    /** Account id of the peer. */
    val peerAccount: String = "",
    /** The other person's photo, when it is shown (none: the avatar shows the name's initial). */
    val photo: String = "",
) {
    /** [phase], under the name the app's content reads it by. */
    val status: CallPhase get() = phase
}
