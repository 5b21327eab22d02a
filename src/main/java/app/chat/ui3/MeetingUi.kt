package app.chat.ui3

import app.call.CallPhase2
import org.webrtc.EglBase
import org.webrtc.VideoTrack

data class MeetingUi(
    val phase: CallPhase2 = CallPhase2.IDLE,
    val link: String = "",
    val view: RoomView? = null,
    val message: String? = null,
    val micMuted: Boolean = false,
    val cameraOn: Boolean = true,
    val speakerOn: Boolean = true,
    val sharing: Boolean = false,
    val local: VideoTrack? = null,
    val remote: Map<String, VideoTrack> = emptyMap(),
    val screen: VideoTrack? = null,
    val mySlot: Int = -1,
    val egl: EglBase.Context? = null,
    val chat: Chat = Chat(emptyList(), emptyList(), 0L, 0, emptySet()),
    val chatOpen: Boolean = false,
    val me: String = "",
) {
    val hasMe: Boolean get() = me.isNotEmpty() && Handles.isValid(me)

    /** Whether this phone's hand is up: the meeting's chat holds a hand from [me] (the hand control then lowers it). */
    fun hasMe(): Boolean = chat.hasHandFrom(me)

    /** [phase], under the name the app's content reads it by. */
    val status: CallPhase2 get() = phase
}
