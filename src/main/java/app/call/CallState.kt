package app.call

import org.webrtc.EglBase
import org.webrtc.VideoTrack

class CallState(
    val phase: CallPhase2 = CallPhase2.IDLE,
    val inviter: String = "",
    val muted: Boolean = false,
    val errorMessage: String? = null,
    val cameraOn: Boolean = false,
    val speakerOn: Boolean = true,
    val participants: List<*> = emptyList<Any?>(),
    val remoteVideoTrack: VideoTrack? = null,
    val eglContext: EglBase.Context? = null,
    val ended: Boolean = false,
    /** A group call with video (its card reads it as `video`). */
    val video: Boolean = false
) {
    /** [phase], under the name the app's content reads it by. */
    val status: CallPhase2 get() = phase
}
