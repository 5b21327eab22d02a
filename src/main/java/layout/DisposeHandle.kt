package layout

import androidx.compose.runtime.DisposableEffectResult
import app.call.VideoFrameView
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * What a video effect hands back after it put [sink] on [track]: leaving takes the sink off again.
 * Kind 6 holds a VideoView; kind 7 a VideoFrameView, which also drops its last frame (as
 * ResourceDisposer does for its frame views).
 */
class DisposeHandle(private val kind: Int, private val track: VideoTrack?, private val sink: VideoSink?) : DisposableEffectResult {
    override fun dispose() {
        if (track == null || sink == null) return
        try {
            track.removeSink(sink)
        } catch (e: Exception) {
        }
        if (kind == 7) {
            val view = sink as VideoFrameView
            view.wasDetached = true
            view.lastBitmap = null
            view.setImageDrawable(null)
        }
    }
}
