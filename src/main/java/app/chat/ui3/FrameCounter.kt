package app.chat.ui3

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

// Counts the frames delivered to this sink.
    class FrameCounter : VideoSink {
        @Volatile var frames = 0
        override fun onFrame(frame: VideoFrame) { frames++ }
    }
