/*
 * Sets up an end-to-end encrypted call over a WebRTC peer connection. connect joins the shared
 * CallSession, builds a peer connection that uses TURN relays only, loads the shared frame key
 * into a key provider, and puts an AES-GCM frame cryptor on every send and receive transceiver
 * before it creates the offer. It reports track changes to the TrackEventListener while the
 * transceivers are built. dispose tears this down and stops the session only if connect had joined
 * it. The isClosed flag makes dispose run once and silences later connection-loss reports.
 */
package app.call

import android.os.Handler
import android.os.Looper
import org.webrtc.FrameCryptor
import org.webrtc.FrameCryptorAlgorithm
import org.webrtc.FrameCryptorFactory
import org.webrtc.FrameCryptorKeyDerivationAlgorithm
import org.webrtc.FrameCryptorKeyProvider
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpParameters
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

class CallCryptor(val hub: CallSession2, internal val listener: TrackEventListener) {

    companion object {
        /**
         * Fixed bytes, encoded as UTF-8, that go to the key provider alongside the PBKDF2
         * derivation, so all participants must share them.
         */
        val ratchetInfo = "exampletalk sfu ratchet v1".toByteArray(Charsets.UTF_8)
        val emptySalt = ByteArray(0)

        /** The call failed (connection, SDP): tells the listener, unless the call is already disposed. */
        @JvmStatic
        fun fail(session: CallCryptor) = session.notifyConnectionLost()
    }

    /** [hub], under the name the meeting's controls read it by (CallAction2). */
    @JvmField
    val session: CallSession2 = hub

    private val handler = Handler(Looper.getMainLooper())
    var peerConnection: PeerConnection? = null
    /** The offer went out once gathering completed (CallPeerObserver). */
    internal var gatheringHandled = false
    private val observer = CallPeerObserver(this)
    var keyProvider: FrameCryptorKeyProvider? = null
        private set
    private var hubJoined = false
    private val senderCryptors = mutableListOf<FrameCryptor>()
    private val receiverCryptors = mutableListOf<FrameCryptor>()
    var screenSender: RtpSender? = null
        private set
    /**
     * Volatile so that a dispose on one thread is seen by notifyConnectionLost when it is called
     * from another.
     */
    @Volatile var isClosed = false
        private set
    /**
     * These hold -1 and 32 until connect overwrites them with the supplied key's index and byte
     * count.
     */
    var keyIndex = -1
    var keyLength = 32

    // Forwards the loss of the connection unless this session is already disposed.
    fun notifyConnectionLost() {
        if (!isClosed) listener.onStopped()
    }

    fun connect(
        hardwareEncoding: Boolean,
        ice: TurnCredentials,
        key: FrameKey,
        includeScreenSender: Boolean
    ) {
        // hubJoined is set right after acquire so that dispose still stops the session if a later
        // step throws.
        hub.acquire(hardwareEncoding)
        hubJoined = true
        val factory = checkNotNull(hub.factory) { "factory" }
        val server = PeerConnection.IceServer.builder(ice.servers)
            .setUsername(ice.username)
            .setPassword(ice.credential)
            .createIceServer()
        val rtc = PeerConnection.RTCConfiguration(listOf(server)).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            // Only relay candidates are used, so the call connects only through the given TURN
            // server.
            iceTransportsType = PeerConnection.IceTransportsType.RELAY
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
        }
        val pc = factory.createPeerConnection(rtc, observer)
            ?: error("peer connection")
        peerConnection = pc
        // Shared-key mode: one key, installed at key.index, serves every sender and receiver
        // cryptor below.
        keyProvider = FrameCryptorFactory.createFrameCryptorKeyProvider(
            true,
            ratchetInfo,
            0,
            emptySalt,
            -1,
            16,
            true,
            FrameCryptorKeyDerivationAlgorithm.PBKDF2
        )
        keyProvider?.setSharedKey(key.index, key.bytes)
        keyIndex = key.index
        keyLength = key.bytes.size
        val sendInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, listOf("s0"))
        // With no local audio track, a trackless send-only transceiver still reserves the audio
        // m-line.
        val audio = hub.audioTrack?.let { pc.addTransceiver(it, sendInit) } ?: pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, sendInit)
        // There are two simulcast layers: "l" is scaled down by 2.0, so 1280x720 becomes 640x360,
        // at up to 400 kbps, and "h" is full size at up to 1.5 Mbps.
        val simulcast = listOf(
            RtpParameters.Encoding("l", true, 2.0).apply {
                maxBitrateBps = 400_000
                maxFramerate = 30
            },
            RtpParameters.Encoding("h", true, 1.0).apply {
                maxBitrateBps = 1_500_000
                maxFramerate = 30
            }
        )
        val videoSendInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, listOf("s0"), simulcast)
        val video = hub.videoTrack?.let { pc.addTransceiver(it, videoSendInit) } ?: pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, sendInit)
        val screen = if (includeScreenSender) {
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, sendInit).also {
                screenSender = it.sender
            }
        } else {
            null
        }
        // Each sender cryptor uses participant id "me" and selects the key index that was just
        // installed.
        listOfNotNull(audio, video, screen).forEach {
            val cryptor = FrameCryptorFactory.createFrameCryptorForRtpSender(factory, it.sender, "me", FrameCryptorAlgorithm.AES_GCM, keyProvider)
            cryptor.setKeyIndex(key.index)
            cryptor.setEnabled(true)
            senderCryptors += cryptor
        }
        val recvInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        // 24 remote slots, each with an audio and a video receiver.
        repeat(24) { index ->
            listOf(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO).forEach { type ->
                val transceiver = pc.addTransceiver(type, recvInit)
                val cryptor = FrameCryptorFactory.createFrameCryptorForRtpReceiver(factory, transceiver.receiver, "s$index", FrameCryptorAlgorithm.AES_GCM, keyProvider)
                cryptor.setEnabled(true)
                receiverCryptors += cryptor
                (transceiver.receiver.track() as? VideoTrack)?.let { listener.onTrackChanged(index, it) }
            }
        }
        // An extra receive-only video slot uses participant id "screen".
        if (includeScreenSender) {
            val transceiver = pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, recvInit)
            val cryptor = FrameCryptorFactory.createFrameCryptorForRtpReceiver(factory, transceiver.receiver, "screen", FrameCryptorAlgorithm.AES_GCM, keyProvider)
            cryptor.setEnabled(true)
            receiverCryptors += cryptor
            (transceiver.receiver.track() as? VideoTrack)?.let { listener.onTrackRemoved(it) }
        }
        listener.onTrackAdded(hub.videoTrack)
        // The offer is created last so that its SDP covers every transceiver added above.
        // LocalSdpObserver continues the exchange.
        pc.createOffer(LocalSdpObserver(pc, this), MediaConstraints())
    }

    /**
     * Moves every frame cryptor to [key] (the group's key for a new epoch). The key left at the old
     * index is overwritten with random bytes 5 s later, once frames still sealed with it have passed.
     */
    fun switchKey(key: FrameKey) {
        val provider = keyProvider ?: return
        val previous = keyIndex
        provider.setSharedKey(key.index, key.bytes)
        (senderCryptors + receiverCryptors).forEach { it.setKeyIndex(key.index) }
        keyIndex = key.index
        if (previous >= 0 && previous != key.index) {
            handler.postDelayed(app.cydeno.DelayedTask(this, provider, previous), 5000L)
        }
    }

    fun dispose() {
        if (isClosed) return
        isClosed = true
        // Drops any callbacks still queued on the main-looper handler.
        handler.removeCallbacksAndMessages(null)
        listener.onTrackAdded(null)
        (senderCryptors + receiverCryptors).forEach { try { it.dispose() } catch (e: Exception) {} }
        senderCryptors.clear()
        receiverCryptors.clear()
        screenSender = null
        // The connection is closed before it is disposed.
        try { peerConnection?.close() } catch (e: Exception) {}
        try { peerConnection?.dispose() } catch (e: Exception) {}
        peerConnection = null
        try { keyProvider?.dispose() } catch (e: Exception) {}
        keyProvider = null
        if (hubJoined) {
            hubJoined = false
            hub.stop()
        }
    }
}
