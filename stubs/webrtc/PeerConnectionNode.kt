/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine and no media. A
 * peer connection's bookkeeping: its transceivers, offers and answers written from them (Sdp.kt), the
 * descriptions it keeps, the signaling state, ICE gathering once the local description is set (the
 * candidates the configuration allows: host, server-reflexive, relay on the TURN servers given), and
 * the ICE and connection states moving NEW → CHECKING/CONNECTING → CONNECTED once both descriptions
 * are set and a remote candidate is known, CLOSED on close; a connected one whose other end (another
 * phone's connection here) closes goes DISCONNECTED, then FAILED, as its checks go unanswered. Every
 * observer callback runs on the factory's signaling thread.
 */
package org.webrtc

import org.webrtc.PeerConnection.IceConnectionState
import org.webrtc.PeerConnection.IceGatheringState
import org.webrtc.PeerConnection.PeerConnectionState
import org.webrtc.PeerConnection.SignalingState
import org.webrtc.RtpTransceiver.RtpTransceiverDirection
import android.os.Handler
import android.os.Looper
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList

internal class PeerConnectionNode(
    val factory: FactoryNode,
    @Volatile var observer: PeerConnection.Observer?,
    private val config: PeerConnection.RTCConfiguration,
) : EngineObject() {
    private val random = SecureRandom()
    val sessionId = random.nextLong() and Long.MAX_VALUE
    val ufrag = text(4)
    val pwd = text(24)
    val fingerprint = ByteArray(32).also { random.nextBytes(it) }.joinToString(":") { "%02X".format(it) }

    val transceivers = CopyOnWriteArrayList<TransceiverNode>()
    @Volatile var signaling = SignalingState.STABLE
    @Volatile var ice = IceConnectionState.NEW
    @Volatile var connection = PeerConnectionState.NEW
    @Volatile var gathering = IceGatheringState.NEW
    @Volatile var local: SessionDescription? = null
    @Volatile var remote: SessionDescription? = null
    @Volatile var closed = false
    private var remoteOffer: RemoteDescription? = null
    private val localCandidates = ArrayList<IceCandidate>()
    private val remoteCandidates = ArrayList<String>()
    private var version = 1L
    private var nextMid = 0

    private fun text(length: Int): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        return String(CharArray(length) { alphabet[random.nextInt(alphabet.length)] })
    }

    /** The local description with the candidates gathered so far, as libwebrtc hands it out. */
    @Synchronized
    fun localDescription(): SessionDescription? = local?.let {
        SessionDescription(it.type, Sdp.withCandidates(it.description, localCandidates, gathering == IceGatheringState.COMPLETE))
    }

    @Synchronized
    fun addTransceiver(kind: String, track: TrackNode?, direction: RtpTransceiverDirection, streamIds: List<String>, encodings: List<RtpParameters.Encoding>): TransceiverNode {
        check(!closed) { "PeerConnection is closed." }
        val transceiver = TransceiverNode(kind, SenderNode(kind, track?.id ?: MediaEngine.newId(), track, streamIds, encodings), direction)
        transceivers += transceiver
        renegotiationNeeded()
        return transceiver
    }

    private fun renegotiationNeeded() {
        if (signaling == SignalingState.STABLE) factory.post { if (!closed) observer?.onRenegotiationNeeded() }
    }

    private fun ordered() = transceivers.sortedBy { if (it.mLineIndex < 0) Int.MAX_VALUE else it.mLineIndex }

    private fun codecs(transceiver: TransceiverNode): List<Codec> {
        val all = Sdp.codecs(transceiver.kind)
        return transceiver.codecPreferences?.mapNotNull { type -> all.firstOrNull { it.payloadType == type } } ?: all
    }

    private fun msid(transceiver: TransceiverNode, sending: Boolean): String? {
        val track = transceiver.sender.track ?: return null
        return if (sending) "${transceiver.sender.streamIds.firstOrNull() ?: "-"} ${track.id}" else null
    }

    private fun rids(transceiver: TransceiverNode) =
        transceiver.sender.parameters.encodings.mapNotNull { it.rid }.takeIf { it.size > 1 } ?: emptyList()

    private fun constraint(constraints: MediaConstraints?, key: String) =
        constraints?.mandatory.orEmpty().plus(constraints?.optional.orEmpty()).any { it.key == key && it.value == "true" }

    fun createOffer(observer: SdpObserver, constraints: MediaConstraints?) = factory.post {
        val sdp = synchronized(this) {
            if (closed || signaling == SignalingState.HAVE_REMOTE_OFFER) return@synchronized null
            // OfferToReceive*: a receive-only m-line of the kind when the connection has none.
            for (kind in listOf(MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND)) {
                val key = "OfferToReceive" + kind.replaceFirstChar { it.uppercase() }
                if (constraint(constraints, key) && transceivers.none { it.kind == kind }) {
                    transceivers += TransceiverNode(kind, SenderNode(kind, MediaEngine.newId(), null, emptyList(), emptyList()), RtpTransceiverDirection.RECV_ONLY)
                }
            }
            val sections = ordered().mapIndexed { index, transceiver ->
                if (transceiver.mid == null) {
                    while (transceivers.any { it.mid == nextMid.toString() }) nextMid++
                    transceiver.mid = (nextMid++).toString()
                }
                transceiver.mLineIndex = index
                val direction = Sdp.attribute(transceiver.direction)
                MediaSection(transceiver.kind, transceiver.mid!!, direction, codecs(transceiver), msid(transceiver, Sdp.sends(direction)), rids(transceiver))
            }
            Sdp.write(this, true, ++version, sections)
        }
        if (sdp == null) observer.onCreateFailure("CreateOffer called when PeerConnection is in a wrong state.")
        else observer.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, sdp))
    }

    fun createAnswer(observer: SdpObserver) = factory.post {
        val sdp = synchronized(this) {
            val offer = remoteOffer
            if (closed || signaling != SignalingState.HAVE_REMOTE_OFFER || offer == null) return@synchronized null
            val sections = offer.sections.map { section ->
                val transceiver = transceivers.firstOrNull { it.mid == section.mid }
                if (transceiver == null || section.port == 0) {
                    val fields = section.mLine.split(' ').toMutableList().also { it[1] = "0" }
                    return@map MediaSection(section.kind, section.mid, "inactive", emptyList(), null, rejectedMLine = fields.joinToString(" "))
                }
                val local = transceiver.direction
                val send = Sdp.receives(section.direction) && Sdp.sends(Sdp.attribute(local))
                val receive = Sdp.sends(section.direction) && Sdp.receives(Sdp.attribute(local))
                MediaSection(
                    transceiver.kind, section.mid, Sdp.attribute(Sdp.direction(send, receive)),
                    codecs(transceiver).filter { it.name.lowercase() in section.codecNames },
                    msid(transceiver, send),
                    if (receive) section.rids else emptyList(), "recv",
                )
            }
            Sdp.write(this, false, ++version, sections)
        }
        if (sdp == null) observer.onCreateFailure("CreateAnswer called when PeerConnection is in a wrong state.")
        else observer.onCreateSuccess(SessionDescription(SessionDescription.Type.ANSWER, sdp))
    }

    fun setLocalDescription(observer: SdpObserver, description: SessionDescription) = factory.post {
        val parsed = Sdp.parse(description.description)
        val error = synchronized(this) {
            when {
                closed -> "Failed to set local ${description.type.canonicalForm()} sdp: Called in wrong state: closed"
                parsed == null -> "Failed to set local ${description.type.canonicalForm()} sdp: Failed to parse SessionDescription."
                description.type == SessionDescription.Type.OFFER && signaling != SignalingState.STABLE && signaling != SignalingState.HAVE_LOCAL_OFFER ||
                    description.type == SessionDescription.Type.ANSWER && signaling != SignalingState.HAVE_REMOTE_OFFER ||
                    description.type != SessionDescription.Type.OFFER && description.type != SessionDescription.Type.ANSWER ->
                    "Failed to set local ${description.type.canonicalForm()} sdp: Called in wrong state: $signaling"
                else -> {
                    local = description
                    if (description.type == SessionDescription.Type.ANSWER) remoteOffer = null
                    signaling = if (description.type == SessionDescription.Type.OFFER) SignalingState.HAVE_LOCAL_OFFER else SignalingState.STABLE
                    null
                }
            }
        }
        if (error != null) {
            observer.onSetFailure(error)
            return@post
        }
        this.observer?.onSignalingChange(signaling)
        observer.onSetSuccess()
        gather()
        connectIfReady()
    }

    fun setRemoteDescription(observer: SdpObserver, description: SessionDescription) = factory.post {
        val parsed = Sdp.parse(description.description)
        val announced = ArrayList<Pair<TransceiverNode, RemoteSection>>()
        val error = synchronized(this) {
            val offer = description.type == SessionDescription.Type.OFFER
            when {
                closed -> "Failed to set remote ${description.type.canonicalForm()} sdp: Called in wrong state: closed"
                parsed == null -> "Failed to set remote ${description.type.canonicalForm()} sdp: Failed to parse SessionDescription."
                offer && signaling != SignalingState.STABLE && signaling != SignalingState.HAVE_REMOTE_OFFER ||
                    description.type == SessionDescription.Type.ANSWER && signaling != SignalingState.HAVE_LOCAL_OFFER ||
                    !offer && description.type != SessionDescription.Type.ANSWER ->
                    "Failed to set remote ${description.type.canonicalForm()} sdp: Called in wrong state: $signaling"
                else -> {
                    remote = description
                    parsed.sections.forEachIndexed { index, section ->
                        remoteCandidates += section.candidates
                        if (section.port == 0 || section.kind !in listOf(MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND)) return@forEachIndexed
                        // An offer's m-line takes the transceiver of its mid, else a free one of its kind, else a new receive-only one.
                        val transceiver = transceivers.firstOrNull { it.mid == section.mid }
                            ?: if (!offer) return@forEachIndexed
                            else transceivers.firstOrNull { it.mid == null && it.kind == section.kind }
                                ?: TransceiverNode(section.kind, SenderNode(section.kind, MediaEngine.newId(), null, emptyList(), emptyList()), RtpTransceiverDirection.RECV_ONLY)
                                    .also { transceivers += it }
                        transceiver.mid = section.mid
                        transceiver.mLineIndex = index
                        if (Sdp.sends(section.direction) && !transceiver.announced) {
                            transceiver.announced = true
                            announced += transceiver to section
                        }
                    }
                    remoteOffer = if (offer) parsed else null
                    signaling = if (offer) SignalingState.HAVE_REMOTE_OFFER else SignalingState.STABLE
                    null
                }
            }
        }
        if (error != null) {
            observer.onSetFailure(error)
            return@post
        }
        this.observer?.onSignalingChange(signaling)
        for ((transceiver, section) in announced) announce(transceiver, section)
        observer.onSetSuccess()
        connectIfReady()
    }

    /** onAddTrack and onTrack for a remote m-line that sends to this side: its receiver's track, in the stream its msid names. */
    private fun announce(transceiver: TransceiverNode, section: RemoteSection) {
        val observer = observer ?: return
        val track = transceiver.receiver.track
        val streams = section.msid.take(1).filter { it != "-" }.map { _ ->
            MediaStream(StreamNode().handle).also {
                if (track.kind == MediaStreamTrack.AUDIO_TRACK_KIND) it.addNativeAudioTrack(track.handle) else it.addNativeVideoTrack(track.handle)
            }
        }
        observer.onAddTrack(RtpReceiver(transceiver.receiver.handle), streams.toTypedArray())
        observer.onTrack(RtpTransceiver(transceiver.handle))
    }

    /** Gathers once, on the first local description: the candidates of the configured transports, on the bundle's first m-line. */
    private fun gather() {
        val candidates = synchronized(this) {
            if (gathering != IceGatheringState.NEW || closed) return
            gathering = IceGatheringState.GATHERING
            val mid = ordered().firstOrNull()?.mid ?: "0"
            val urls = config.iceServers.orEmpty().flatMap { it.urls }
            val turn = urls.filter { it.startsWith("turn:") || it.startsWith("turns:") }
            val stun = urls.filter { it.startsWith("stun:") }
            val type = config.iceTransportsType ?: PeerConnection.IceTransportsType.ALL
            val n = (handle % 200 + 10).toInt()
            val port = 50000 + (handle % 10000).toInt()
            val host = "192.168.1.$n"
            val reflexive = "198.51.100.$n"
            val end = "generation 0 ufrag $ufrag network-id 1"
            val list = ArrayList<IceCandidate>()
            fun add(sdp: String, url: String) {
                list += IceCandidate(mid, 0, sdp, url, PeerConnection.AdapterType.UNKNOWN)
            }
            if (type == PeerConnection.IceTransportsType.ALL) add("candidate:1 1 udp 2122260223 $host $port typ host $end", "")
            if (type == PeerConnection.IceTransportsType.ALL || type == PeerConnection.IceTransportsType.NOHOST) {
                (stun + turn).firstOrNull()?.let { add("candidate:2 1 udp 1686052607 $reflexive $port typ srflx raddr $host rport $port $end", it) }
            }
            if (type != PeerConnection.IceTransportsType.NONE) {
                turn.forEachIndexed { index, url ->
                    add("candidate:${3 + index} 1 udp 41885439 203.0.113.$n ${port + 1 + index} typ relay raddr $reflexive rport $port $end", url)
                }
            }
            list
        }
        observer?.onIceGatheringChange(IceGatheringState.GATHERING)
        for (candidate in candidates) {
            synchronized(this) {
                if (closed) return
                localCandidates += candidate
            }
            observer?.onIceCandidate(candidate)
        }
        // With continual gathering libwebrtc keeps gathering for new networks and never says it is complete.
        if (config.continualGatheringPolicy == PeerConnection.ContinualGatheringPolicy.GATHER_ONCE) {
            synchronized(this) {
                if (closed) return
                gathering = IceGatheringState.COMPLETE
            }
            observer?.onIceGatheringChange(IceGatheringState.COMPLETE)
        }
    }

    /** A remote candidate for the connectivity checks; none is taken before a remote description. */
    fun addIceCandidate(sdp: String?): Boolean {
        synchronized(this) {
            if (closed || remote == null || sdp == null || !sdp.startsWith("candidate:")) return false
            remoteCandidates += sdp
        }
        factory.post { connectIfReady() }
        return true
    }

    /** Checks start once both descriptions are set and candidates are known on both sides; they succeed at once. */
    private fun connectIfReady() {
        synchronized(this) {
            if (closed || ice != IceConnectionState.NEW || signaling != SignalingState.STABLE || local == null || remote == null ||
                localCandidates.isEmpty() || remoteCandidates.isEmpty()
            ) return
            ice = IceConnectionState.CHECKING
            connection = PeerConnectionState.CONNECTING
        }
        observer?.onIceConnectionChange(IceConnectionState.CHECKING)
        observer?.onStandardizedIceConnectionChange(IceConnectionState.CHECKING)
        observer?.onConnectionChange(PeerConnectionState.CONNECTING)
        synchronized(this) {
            if (closed) return
            ice = IceConnectionState.CONNECTED
            connection = PeerConnectionState.CONNECTED
        }
        observer?.onIceConnectionReceivingChange(true)
        observer?.onIceConnectionChange(IceConnectionState.CONNECTED)
        observer?.onStandardizedIceConnectionChange(IceConnectionState.CONNECTED)
        observer?.onConnectionChange(PeerConnectionState.CONNECTED)
    }

    /** Closes the connection; its observer hears CLOSED before this returns, as libwebrtc's close does. */
    fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
            signaling = SignalingState.CLOSED
            ice = IceConnectionState.CLOSED
            connection = PeerConnectionState.CLOSED
            for (transceiver in transceivers) transceiver.receiver.track.ended = true
        }
        // A connection here connected to this one (another phone's) has its checks go unanswered: libwebrtc's
        // ICE there goes DISCONNECTED within seconds and FAILED once its consent lapses (30 s).
        val main = Handler(Looper.getMainLooper())
        for (peer in MediaEngine.all<PeerConnectionNode>()) {
            if (peer === this || peer.connection != PeerConnectionState.CONNECTED || peer.remote?.description?.contains(fingerprint) != true) continue
            main.postDelayed({ peer.factory.post { peer.lost(IceConnectionState.DISCONNECTED, PeerConnectionState.DISCONNECTED) } }, 5_000)
            main.postDelayed({ peer.factory.post { peer.lost(IceConnectionState.FAILED, PeerConnectionState.FAILED) } }, 30_000)
        }
        val observer = observer ?: return
        val tell = Runnable {
            observer.onSignalingChange(SignalingState.CLOSED)
            observer.onIceConnectionChange(IceConnectionState.CLOSED)
            observer.onStandardizedIceConnectionChange(IceConnectionState.CLOSED)
            observer.onConnectionChange(PeerConnectionState.CLOSED)
        }
        if (factory.onSignalingThread) tell.run()
        else try {
            factory.signaling.submit(tell).get()
        } catch (e: Exception) {
            // A disposed factory has no thread to tell it on.
        }
    }

    private fun lost(ice: IceConnectionState, state: PeerConnectionState) {
        synchronized(this) {
            if (closed) return
            this.ice = ice
            connection = state
        }
        observer?.onIceConnectionChange(ice)
        observer?.onStandardizedIceConnectionChange(ice)
        observer?.onConnectionChange(state)
    }

    fun getStats(callback: RTCStatsCollectorCallback) = factory.post {
        callback.onStatsDelivered(RTCStatsReport(System.nanoTime() / 1000, emptyMap()))
    }
}
