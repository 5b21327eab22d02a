package app.ui3

import androidx.compose.runtime.DisposableEffectResult
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * What CoroutineHandler's effects leave to undo when they go, by [kind]: 0 the saveable holder's entry
 * registered under [second] (runtime-saveable's, copied: the entry leaves the registry), 1 the sinks a
 * video track ([second]) was given: its renderer ([first], when there was one) and [third].
 */
class DisposeCallback(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (first as StateHolder).holders.remove(second)
            else -> {
                val track = second as VideoTrack
                (first as VideoSink?)?.let(track::removeSink)
                track.removeSink(third as VideoSink)
            }
        }
    }
}
