/*
 * Relays each frame from a WebRTC capturer straight to a VideoFrameView and ignores start and stop
 * events. A second constructor accepts a name only if Helpers.normalizeName returns it unchanged.
 */
package app.chat.ui3

import app.call.VideoFrameView
import app.util.Helpers
import org.webrtc.CapturerObserver
import org.webrtc.VideoFrame

class VideoFrameForwarder private constructor(val target: Any) : CapturerObserver {

    constructor(target: VideoFrameView) : this(target as Any)

    constructor(name: String) : this(name as Any) {
        // only names that are already in normalized form are accepted
        if (Helpers.normalizeName(name) != name) {
            throw IllegalArgumentException("invalid group name")
        }
    }

    override fun onCapturerStarted(success: Boolean) {}

    override fun onCapturerStopped() {}

    /**
     * The target is cast on every frame, so this path relies on the VideoFrameView constructor.
     */
    override fun onFrameCaptured(frame: VideoFrame) {
        (this.target as VideoFrameView).onFrame(frame)
    }

    companion object {
        @JvmField
        val MAGIC_BYTES = byteArrayOf(67, 79, 71, 73)
    }
}
