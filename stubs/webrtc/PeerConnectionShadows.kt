/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. Robolectric
 * shadows of the natives of PeerConnection and of its transceivers, senders and receivers, answered
 * from the peer connection's bookkeeping (PeerConnectionNode.kt): tracks and transceivers added with
 * their directions and streams, offers, answers and descriptions, candidates, states, an empty stats
 * report; senders take another track, keep their parameters; transceivers keep a direction and a
 * codec order. No media is sent or received.
 */
package org.webrtc

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.webrtc.RtpTransceiver.RtpTransceiverDirection

@Implements(PeerConnection::class)
class ShadowPeerConnection {
    @RealObject
    lateinit var real: PeerConnection

    private val node: PeerConnectionNode get() = MediaEngine.find(real.nativeOwnedPeerConnection)

    @Implementation
    fun nativeGetLocalDescription(): SessionDescription? = node.localDescription()

    @Implementation
    fun nativeCreateOffer(observer: SdpObserver, constraints: MediaConstraints?) = node.createOffer(observer, constraints)

    @Implementation
    fun nativeCreateAnswer(observer: SdpObserver, constraints: MediaConstraints?) = node.createAnswer(observer)

    @Implementation
    fun nativeSetLocalDescription(observer: SdpObserver, description: SessionDescription) = node.setLocalDescription(observer, description)

    @Implementation
    fun nativeSetRemoteDescription(observer: SdpObserver, description: SessionDescription) = node.setRemoteDescription(observer, description)

    @Implementation
    fun nativeConnectionState(): PeerConnection.PeerConnectionState = node.connection

    @Implementation
    fun nativeClose() = node.close()

    @Implementation
    fun nativeAddIceCandidate(sdpMid: String?, sdpMLineIndex: Int, iceCandidateSdp: String?): Boolean = node.addIceCandidate(iceCandidateSdp)

    @Implementation
    fun nativeNewGetStats(callback: RTCStatsCollectorCallback) = node.getStats(callback)

    @Implementation
    fun nativeGetTransceivers(): List<RtpTransceiver> = node.transceivers.map { RtpTransceiver(it.handle) }

    @Implementation
    fun nativeAddTrack(track: Long, streamIds: List<String>): RtpSender {
        val trackNode = MediaEngine.find<TrackNode>(track)
        val transceiver = node.addTransceiver(trackNode.kind, trackNode, RtpTransceiverDirection.SEND_RECV, streamIds, emptyList())
        return RtpSender(transceiver.sender.handle)
    }

    @Implementation
    fun nativeAddTransceiverWithTrack(track: Long, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver {
        val trackNode = MediaEngine.find<TrackNode>(track)
        return RtpTransceiver(add(trackNode.kind, trackNode, init).handle)
    }

    @Implementation
    fun nativeAddTransceiverOfType(mediaType: MediaStreamTrack.MediaType, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver {
        val kind = if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) MediaStreamTrack.AUDIO_TRACK_KIND else MediaStreamTrack.VIDEO_TRACK_KIND
        return RtpTransceiver(add(kind, null, init).handle)
    }

    private fun add(kind: String, track: TrackNode?, init: RtpTransceiver.RtpTransceiverInit) =
        node.addTransceiver(kind, track, RtpTransceiverDirection.fromNativeIndex(init.directionNativeIndex), init.streamIds, init.sendEncodings)

    companion object {
        @JvmStatic @Implementation
        fun nativeCreatePeerConnectionObserver(observer: PeerConnection.Observer): Long = MediaEngine.register(observer)

        /** The connection is gone: its observer hears nothing more. */
        @JvmStatic @Implementation
        fun nativeFreeOwnedPeerConnection(peerConnection: Long) {
            MediaEngine.find<PeerConnectionNode>(peerConnection).observer = null
            MediaEngine.forget(peerConnection)
        }
    }
}

@Implements(RtpTransceiver::class)
class ShadowRtpTransceiver {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetSender(transceiver: Long): RtpSender = RtpSender(MediaEngine.find<TransceiverNode>(transceiver).sender.handle)

        @JvmStatic @Implementation
        fun nativeGetReceiver(transceiver: Long): RtpReceiver = RtpReceiver(MediaEngine.find<TransceiverNode>(transceiver).receiver.handle)

        /** The m-line lists the chosen codecs in the given order; one the engine doesn't offer is refused. */
        @JvmStatic @Implementation
        fun nativeSetCodecPreferences(transceiver: Long, codecs: List<RtpCapabilities.CodecCapability>?): RtcError {
            val node = MediaEngine.find<TransceiverNode>(transceiver)
            val known = Sdp.codecs(node.kind)
            val unknown = codecs.orEmpty().firstOrNull { codec -> known.none { it.payloadType == codec.preferredPayloadType && it.name.equals(codec.name, true) } }
            if (unknown != null) return RtcError.error("Invalid codec preferences: invalid codec with name \"${unknown.name}\".")
            node.codecPreferences = codecs?.takeIf { it.isNotEmpty() }?.map { it.preferredPayloadType }
            return RtcError.success()
        }
    }
}

@Implements(RtpSender::class)
class ShadowRtpSender {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetTrack(sender: Long): Long = MediaEngine.find<SenderNode>(sender).track?.handle ?: 0L

        /** The sender sends another track (or none), without renegotiation; a track of the other kind is refused. */
        @JvmStatic @Implementation
        fun nativeSetTrack(sender: Long, track: Long): Boolean {
            val node = MediaEngine.find<SenderNode>(sender)
            val trackNode = if (track == 0L) null else MediaEngine.find<TrackNode>(track)
            if (trackNode != null && trackNode.kind != node.kind) return false
            node.track = trackNode
            return true
        }

        /** No DTMF sender: the app sends no tones. */
        @JvmStatic @Implementation
        fun nativeGetDtmfSender(sender: Long): Long = 0L

        @JvmStatic @Implementation
        fun nativeGetMediaType(sender: Long): String = MediaEngine.find<SenderNode>(sender).kind

        @JvmStatic @Implementation
        fun nativeGetId(sender: Long): String = MediaEngine.find<SenderNode>(sender).id

        @JvmStatic @Implementation
        fun nativeGetParameters(sender: Long): RtpParameters = MediaEngine.find<SenderNode>(sender).parameters

        @JvmStatic @Implementation
        fun nativeSetParameters(sender: Long, parameters: RtpParameters): Boolean {
            MediaEngine.find<SenderNode>(sender).parameters = parameters
            return true
        }
    }
}

@Implements(RtpReceiver::class)
class ShadowRtpReceiver {
    companion object {
        @JvmStatic @Implementation
        fun nativeGetTrack(receiver: Long): Long = MediaEngine.find<ReceiverNode>(receiver).track.handle
    }
}
