/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. Robolectric
 * shadows of the natives of tracks: a track keeps its kind, enabled flag and state
 * (a remote track ends when its connection closes) and the video sinks the app attaches; no frames
 * reach them, there is no media.
 */
package org.webrtc

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MediaStreamTrack::class)
class ShadowMediaStreamTrack {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetKind(track: Long): String = MediaEngine.find<TrackNode>(track).kind

        @JvmStatic @Implementation
        fun nativeGetEnabled(track: Long): Boolean = MediaEngine.find<TrackNode>(track).enabled

        @JvmStatic @Implementation
        fun nativeSetEnabled(track: Long, enabled: Boolean): Boolean {
            MediaEngine.find<TrackNode>(track).enabled = enabled
            return true
        }

        @JvmStatic @Implementation
        fun nativeGetState(track: Long): MediaStreamTrack.State =
            if (MediaEngine.find<TrackNode>(track).ended) MediaStreamTrack.State.ENDED else MediaStreamTrack.State.LIVE
    }
}

@Implements(VideoTrack::class)
class ShadowVideoTrack {
    companion object {
        @JvmStatic @Implementation
        fun nativeWrapSink(sink: VideoSink): Long = MediaEngine.register(sink)

        @JvmStatic @Implementation
        fun nativeFreeSink(sink: Long) = MediaEngine.forget(sink)

        @JvmStatic @Implementation
        fun nativeAddSink(track: Long, sink: Long) {
            MediaEngine.find<TrackNode>(track).sinks += MediaEngine.find<VideoSink>(sink)
        }

        @JvmStatic @Implementation
        fun nativeRemoveSink(track: Long, sink: Long) {
            MediaEngine.find<TrackNode>(track).sinks -= MediaEngine.find<VideoSink>(sink)
        }
    }
}
