package app.chat.ui3

import app.call.CallPhase2
import org.webrtc.EglBase
import org.webrtc.VideoTrack

data class MeetingUi(
    val phase: CallPhase2 = CallPhase2.IDLE,
    val link: String = "",
    @JvmField
    val view: RoomView? = null,
    val message: String? = null,
    @JvmField
    val micMuted: Boolean = false,
    @JvmField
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

    /** What the meeting's chat says under its list (ChatBody): the meeting's message (a line that went unsent, or too fast). */
    val description: String? = message

    /** [phase], under the name the app's content reads it by. */
    val status: CallPhase2 get() = phase

    /** The state as Java's compiled calls make it (CallAction2 7): the fields whose bit of [mask] is set at their defaults. */
    constructor(phase: CallPhase2?, link: String?, view: RoomView?, mask: Int) : this(
        phase = if (mask and 1 != 0) CallPhase2.IDLE else phase!!,
        link = if (mask and 2 != 0) "" else link!!,
        view = if (mask and 4 != 0) null else view,
    )

    companion object {
        /**
         * Kotlin's copy as Java's compiled calls write it (CallAction2 8, 9): [s] with the fields whose bit of [mask]
         * (their place among the sixteen) is clear taken from the values; the message is [s]'s own.
         */
        @JvmStatic
        fun copy(
            s: MeetingUi, phase: CallPhase2?, link: String?, view: RoomView?, micMuted: Boolean, cameraOn: Boolean,
            speakerOn: Boolean, sharing: Boolean, local: VideoTrack?, remote: Map<String, VideoTrack>?, screen: VideoTrack?,
            mySlot: Int, egl: EglBase.Context?, chat: Chat?, chatOpen: Boolean, me: String?, mask: Int,
        ): MeetingUi {
            fun kept(bit: Int) = mask and (1 shl bit) != 0
            return s.copy(
                phase = if (kept(0)) s.phase else phase!!,
                link = if (kept(1)) s.link else link!!,
                view = if (kept(2)) s.view else view,
                micMuted = if (kept(4)) s.micMuted else micMuted,
                cameraOn = if (kept(5)) s.cameraOn else cameraOn,
                speakerOn = if (kept(6)) s.speakerOn else speakerOn,
                sharing = if (kept(7)) s.sharing else sharing,
                local = if (kept(8)) s.local else local,
                remote = if (kept(9)) s.remote else remote!!,
                screen = if (kept(10)) s.screen else screen,
                mySlot = if (kept(11)) s.mySlot else mySlot,
                egl = if (kept(12)) s.egl else egl,
                chat = if (kept(13)) s.chat else chat!!,
                chatOpen = if (kept(14)) s.chatOpen else chatOpen,
                me = if (kept(15)) s.me else me!!,
            )
        }
    }
}
