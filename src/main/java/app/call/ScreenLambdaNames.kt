/* Names ScreenLambda's call kinds read in app.call: a call's peer and signal, and the video panel under the name the meeting's tiles draw it by. */
package app.call

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/** A call, as the calls' cards name it: its peer. */
typealias CallInfo = CallPeer

/** A call's signal and the peer it goes to, as a pair call hands them on (ScreenLambda 7). */
typealias Signal = SignalMessage
typealias SignalTarget = CallPeer

object Constants {
    /** The video panel ([VideoTrackView]): [track] drawn with [egl], mirrored or not, its [label] under it. */
    @JvmStatic
    @Suppress("FunctionName")
    fun Heading(
        track: VideoTrack?, egl: EglBase.Context?, mirrored: Boolean, modifier: Modifier, label: String?, showLabel: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = VideoTrackView.render(track, egl, mirrored, modifier, label, showLabel, composer, changed, default)
}
