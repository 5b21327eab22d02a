/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. Robolectric
 * shadows of the natives that PeerConnectionFactory.initialize and its builder reach: the native
 * library "loads" without a file, the environment, the audio device module (a no-op: it never opens
 * the microphone or the speaker) and the codec factories are plain handles, and the factory makes
 * peer connections, audio and video sources and tracks (MediaEngine.kt). JniCommon's reference counts
 * are no-ops: the engine keeps its objects while the tests run.
 */
package org.webrtc

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.webrtc.audio.JavaAudioDeviceModule

@Implements(NativeLibrary.DefaultLoader::class)
class ShadowNativeLibraryLoader {
    /** There is no libjingle_peerconnection_so to load: the shadows stand in for it. */
    @Implementation
    fun load(name: String?): Boolean = true
}

@Implements(PeerConnectionFactory::class)
class ShadowPeerConnectionFactory {
    // Its other natives (Android globals, field trials, the injected Loggable) are left to
    // Robolectric, which makes an unshadowed native of a shadowed class a no-op.
    companion object {
        @JvmStatic @Implementation
        fun nativeCreatePeerConnectionFactory(
            context: Context?, options: PeerConnectionFactory.Options?, environment: Long, audioDeviceModule: Long,
            audioEncoderFactory: Long, audioDecoderFactory: Long, videoEncoderFactory: VideoEncoderFactory?,
            videoDecoderFactory: VideoDecoderFactory?, audioProcessing: Long, fecController: Long, networkController: Long,
            networkStatePredictor: Long, netEq: Long, audioFrameProcessor: Long,
        ): PeerConnectionFactory = PeerConnectionFactory(FactoryNode().handle)

        @JvmStatic @Implementation
        fun nativeFreeFactory(factory: Long) {
            MediaEngine.find<FactoryNode>(factory).signaling.shutdown()
            MediaEngine.forget(factory)
        }

        @JvmStatic @Implementation
        fun nativeCreatePeerConnection(factory: Long, config: PeerConnection.RTCConfiguration, constraints: MediaConstraints?, observer: Long, verifier: SSLCertificateVerifier?): Long =
            PeerConnectionNode(MediaEngine.find(factory), MediaEngine.find<PeerConnection.Observer>(observer).also { MediaEngine.forget(observer) }, config).handle

        @JvmStatic @Implementation
        fun nativeCreateAudioSource(factory: Long, constraints: MediaConstraints?): Long = OpaqueNode().handle

        @JvmStatic @Implementation
        fun nativeCreateVideoSource(factory: Long, isScreencast: Boolean, alignTimestamps: Boolean): Long = OpaqueNode().handle

        @JvmStatic @Implementation
        fun nativeCreateAudioTrack(factory: Long, id: String, source: Long): Long = TrackNode(MediaStreamTrack.AUDIO_TRACK_KIND, id).handle

        @JvmStatic @Implementation
        fun nativeCreateVideoTrack(factory: Long, id: String, source: Long): Long = TrackNode(MediaStreamTrack.VIDEO_TRACK_KIND, id).handle

        /** The codecs the engine offers for the kind (Sdp.kt), under the payload types its SDP uses. */
        @JvmStatic @Implementation
        fun nativeGetRtpReceiverCapabilities(factory: Long, type: MediaStreamTrack.MediaType): RtpCapabilities {
            val kind = if (type == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) MediaStreamTrack.AUDIO_TRACK_KIND else MediaStreamTrack.VIDEO_TRACK_KIND
            val codecs = Sdp.codecs(kind).map { codec ->
                RtpCapabilities.CodecCapability().apply {
                    preferredPayloadType = codec.payloadType
                    name = codec.name
                    this.kind = type
                    clockRate = codec.clockRate
                    numChannels = codec.channels
                    mimeType = "$kind/${codec.name}"
                    parameters = codec.fmtp?.split(';')?.associate { it.substringBefore('=') to it.substringAfter('=') } ?: emptyMap()
                }
            }
            return RtpCapabilities(codecs, ArrayList())
        }
    }
}

@Implements(Environment::class)
class ShadowEnvironment {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreate(fieldTrials: String?): Long = OpaqueNode().handle

        @JvmStatic @Implementation
        fun nativeFree(environment: Long) = MediaEngine.forget(environment)
    }
}

@Implements(JavaAudioDeviceModule::class)
class ShadowJavaAudioDeviceModule {
    /** A no-op audio device module: the engine never starts the served AudioRecord and AudioTrack wrappers. */
    @Implementation
    fun getNative(environment: Long): Long = OpaqueNode().handle
}

@Implements(BuiltinAudioEncoderFactoryFactory::class)
class ShadowBuiltinAudioEncoderFactoryFactory {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateBuiltinAudioEncoderFactory(): Long = OpaqueNode().handle
    }
}

@Implements(BuiltinAudioDecoderFactoryFactory::class)
class ShadowBuiltinAudioDecoderFactoryFactory {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateBuiltinAudioDecoderFactory(): Long = OpaqueNode().handle
    }
}

@Implements(SoftwareVideoEncoderFactory::class)
class ShadowSoftwareVideoEncoderFactory {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateFactory(): Long = OpaqueNode().handle
    }
}

@Implements(SoftwareVideoDecoderFactory::class)
class ShadowSoftwareVideoDecoderFactory {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreateFactory(): Long = OpaqueNode().handle
    }
}

@Implements(JniCommon::class)
class ShadowJniCommon {
    companion object {
        @JvmStatic @Implementation
        fun nativeAddRef(refCountedPointer: Long) {}

        @JvmStatic @Implementation
        fun nativeReleaseRef(refCountedPointer: Long) {}
    }
}
