/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. Robolectric
 * shadows of the natives that libwebrtc's camera capturers reach when they start on Robolectric's
 * camera: the capture histograms take their samples and keep none, and a video source hears that its
 * capturer started or stopped (nothing reads a source's state). Captured frames go nowhere: there is
 * no media.
 */
package org.webrtc

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Histogram::class)
class ShadowHistogram {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateCounts(name: String?, min: Int, max: Int, bucketCount: Int): Long = OpaqueNode().handle

        @JvmStatic @Implementation
        fun nativeCreateEnumeration(name: String?, max: Int): Long = OpaqueNode().handle

        @JvmStatic @Implementation
        fun nativeAddSample(histogram: Long, sample: Int) {}
    }
}

@Implements(NativeAndroidVideoTrackSource::class)
class ShadowNativeAndroidVideoTrackSource {
    companion object {
        @JvmStatic @Implementation
        fun nativeSetState(source: Long, isLive: Boolean) {}
    }
}
