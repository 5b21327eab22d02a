/*
 * Runs one WebRTC call over a single PeerConnection and reports on its quality. startCall acquires
 * the hub's media, builds an ICE configuration limited to relay or non-host candidates, creates
 * the connection, adds tracks, and tunes video codec order and bitrate. applyRemoteDescription
 * works only between startCall and hangUp, because both it and hangUp go through peerConnection.
 * mungeSdp rewrites video SDP to add a start bitrate, and updateStats turns each stats report into
 * two summary lines plus periodic debug logs. hangUp sets closing first, so it runs once and
 * blocks later failure reports; it also clears the SdpUtils maps and hubStatsLines, which every
 * session shares.
 */
package app.call

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.b0_2
import app.chat.ui3.CallDebugLog
import app.call.SdpUtils.channelsById as confirmationChannels
import app.call.SdpUtils.idToString
import app.call.SdpUtils.sdpDirections
import app.call.SdpUtils.streamsById as confirmationStreams
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import java.util.Locale

class CallSession(
    val hub: CallSession2,
    val events: CallListener,
    val path: IceMode,
) : Marker {
    /**
     * Set by startCall and nulled by hangUp; while it is null, applyRemoteDescription does
     * nothing.
     */
    @JvmField
    var peerConnection: PeerConnection? = null

    var started = false

    var audioAttached = false

    /**
     * Set right after hub.acquire and cleared before hub.stop, so hangUp stops the hub at most
     * once and only after an acquire.
     */
    var hubAcquired = false

    /**
     * Volatile because reportIfOpen may read it off the thread that calls hangUp; once true it is
     * never reset, so a session cannot be reused.
     */
    @JvmField
    @Volatile
    var closing = false

    /**
     * Counts updateStats calls; it is used only to thin out the debug log.
     */
    var statsCount = 0

    @Volatile
    var remoteMediaReceived = false

    /**
     * The previous report's timestamp in ms and its byte counts, the baseline for the next
     * bitrate; hangUp clears it.
     */
    var lastStats: ConnectionCounters? = null

    @Volatile
    /** How many usable (relay, or direct in DIRECT mode) local candidates came so far. */
    var revision = 0

    /** Remote ICE candidates that arrive before the remote description is set. */
    val buffer = ArrayList<org.webrtc.IceCandidate>()
    /**
     * Posts to the main thread; hangUp removes all of its pending callbacks and messages.
     */
    val handler = Handler(Looper.getMainLooper())

    val peerObserver = CallPeerObserver2(this)

    val lifecycleObserver = b0_2(17, this)

    /**
     * Audio receive is always requested; video receive is requested only when the hub has a video
     * track, so a voice-only offer does not ask for incoming video.
     */
    fun createOfferConstraints(): MediaConstraints {
        val mandatory = MediaConstraints()
        mandatory.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        if (hub.videoTrack != null) {
            mandatory.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        }
        return mandatory
    }

    /**
     * Logs only for video calls. It finds the first m=video line; a port of "0" means the section
     * was rejected, e.g. "m=video 0 UDP/TLS/RTP/SAVPF 96" gives "m=video rechazado". Otherwise it
     * reports the first direction line in that section, with its a= prefix removed, and assumes
     * sendrecv when there is none.
     */
    fun logSdpSummary(
        tag: String,
        sdp: String,
    ) {

        if (hub.videoTrack == null) return

        val lines = sdp.lineSequence().map { line -> line.trim() }.toList()
        val videoIndex = lines.indexOfFirst { line -> line.startsWith("m=video") }
        val summary = if (videoIndex < 0) {
            "sin m=video"
        } else if (lines[videoIndex].split(' ').getOrNull(1) != "0") {
            // The video section runs until the next m= line
            val sectionStart = videoIndex + 1
            // indexOfFirst counts from the dropped list, so sectionStart is added back to get the
            // end of the section in lines.
            val nextMedia = lines.drop(sectionStart).indexOfFirst { line -> line.startsWith("m=") }
            val direction = lines
                .subList(sectionStart, if (nextMedia < 0) lines.size else sectionStart + nextMedia)
                .firstOrNull { line -> line in sdpDirections }
            "m=video ".plus(direction?.substringAfter("a=") ?: "sendrecv")
        } else {
            "m=video rechazado"
        }
        CallDebugLog.logMessage("video: ${tag} → ${summary}")
    }

    /**
     * Returns without doing anything before startCall or after hangUp. The SDP summary is logged
     * before the description is applied.
     */
    fun applyRemoteDescription(description: SessionDescription) {
        val pc = peerConnection ?: return
        val tag = if (description.type == SessionDescription.Type.OFFER) "oferta remota" else "respuesta remota"
        logSdpSummary(tag, description.description)
        pc.setRemoteDescription(PeerObserver(this, pc, 2), description)
    }

    /**
     * Throws if the hub has no factory or the connection cannot be created. hubAcquired is already
     * true at that point, so a later hangUp still releases the hub.
     */
    fun startCall(isVideo: Boolean, ice: TurnCredentials) {
        CallDebugLog.setProcessSummary(if (isVideo) "llamada: iniciar videollamada" else "llamada: iniciar llamada de voz")
        hub.acquire(isVideo)
        hubAcquired = true
        if (isVideo) {
            // The error and log callbacks are installed only for video calls.
            hub.onError = ErrorCallback(this, 0)

            hub.onLog = ErrorCallback(this, 1)
        }
        val factory = hub.factory ?: error("factory")
        val iceServer = PeerConnection.IceServer.builder(ice.servers)
            .setUsername(ice.username)
            .setPassword(ice.credential)
            .createIceServer()
        val config = PeerConnection.RTCConfiguration(listOf(iceServer)).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            // DIRECT allows every non-host candidate; any other mode allows only TURN relay
            // candidates.
            iceTransportsType = if (path == IceMode.DIRECT) {
                PeerConnection.IceTransportsType.NOHOST
            } else {
                PeerConnection.IceTransportsType.RELAY
            }

            // All media shares one transport with RTCP multiplexed, and gathering continues after
            // the first pass so candidates can still appear when the network changes.
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE

            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }
        val pc = factory.createPeerConnection(config, peerObserver) ?: error("peer connection")
        peerConnection = pc
        // Both tracks use stream id "s0", so the remote side sees them as one stream.
        hub.audioTrack?.let { pc.addTrack(it, listOf("s0")) }
        hub.videoTrack?.let {
            val videoSender = pc.addTrack(it, listOf("s0"))

            // The video transceiver is matched by sender id, and its codec order is changed only
            // when the hub reports hardware H.264.
            pc.transceivers.firstOrNull { t -> t.sender.id() == videoSender.id() }
                ?.takeIf { hub.hasHardwareH264 }
                ?.let { transceiver ->
                    try {
                        val codecs = factory
                            .getRtpReceiverCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
                            .codecs
                        // Codecs without a MIME type get one built from their name, so the
                        // substringAfter('/') below always sees a type/name form.
                        val preferred = codecs
                            .map { codec -> codec.mimeType ?: "video/".plus(codec.name) }
                        val supported = setOf("rtx", "red", "ulpfec", "flexfec-03")
                        // H.264 first, auxiliary codecs last, otherwise original order
                        val order = (0..preferred.lastIndex)
                            .sortedWith(
                                compareBy<Int>(
                                    { index ->
                                        val name = preferred[index].substringAfter('/')
                                        // Sort key: H.264 is 0, plain codecs 1, retransmission and
                                        // FEC codecs 2, with ties kept in original order. Example:
                                        // [VP8, rtx, H264, red] becomes [H264, VP8, rtx, red].
                                        when {
                                            supported.any { word -> name.equals(word, ignoreCase = true) } -> 2
                                            name.equals("H264", ignoreCase = true) -> 0
                                            else -> 1
                                        }
                                    },
                                    { index -> index },
                                ),
                            )
                        transceiver.setCodecPreferences(order.map { index -> codecs[index] })
                        CallDebugLog.logMessage("video: H.264 por hardware primero")
                    } catch (e: Exception) {
                        // If codec preferences fail, only a log line is written and the call goes
                        // on with the default order.
                        CallDebugLog.logMessage("video: orden de códecs no aplicado (${e.javaClass.simpleName})")
                    }
                }
            try {
                val sendParameters = videoSender.parameters
                sendParameters.encodings.forEach { encoding ->
                    encoding.maxBitrateBps = 8 * 312500
                    encoding.minBitrateBps = 8 * 31250
                    encoding.maxFramerate = 30
                }
                videoSender.setParameters(sendParameters)
            } catch (_: Exception) {
            }
        }

        events.onRemoteTracks(hub.videoTrack, null)
    }

    fun hangUp() {
        if (closing) return
        closing = true
        CallDebugLog.setProcessSummary("llamada: colgar, cerrar la conexión")

        // Dropping queued main-thread work keeps it from running against a closed connection.
        handler.removeCallbacksAndMessages(null)
        hubStatsLines = emptyList()
        lastStats = null

        // These maps live in SdpUtils and are shared by every session, so hang-up resets the
        // viewer state that updateStats logs.
        confirmationChannels.clear()
        confirmationStreams.clear()

        events.onRemoteTracks(null, null)
        // close and dispose each have their own try, so dispose still runs if close throws.
        try {
            peerConnection?.close()
        } catch (_: Exception) {
        }
        try {
            peerConnection?.dispose()
        } catch (_: Exception) {
        }
        peerConnection = null
        CallDebugLog.setProcessSummary("llamada: colgar, liberar cámara y audio")
        if (hubAcquired) {
            hubAcquired = false
            hub.stop()
        }
        CallDebugLog.setProcessSummary("llamada: colgada")
    }

    companion object {
        /** The last call quality summary lines, for the debug panel; emptied on hang-up. */
        @Volatile
        @JvmStatic
        var hubStatsLines: List<String> = emptyList()

        // Adds x-google-start-bitrate to the fmtp lines of supported video codecs
        @JvmStatic
        fun mungeSdp(
            session: CallSession,
            original: String,
        ): String {

            // Voice calls get the SDP back unchanged.
            if (session.hub.videoTrack == null) return original
            val codecs = CodecSupport.supportedCodecs
            // The detected line break is used both to split and to join, so the output keeps the
            // input's line ending style.
            val lineBreak = if (original.contains("\r\n")) "\r\n" else "\n"
            val lines = original.split(lineBreak)
            val result = ArrayList<String>(lines.size + 8)
            var inVideo = false
            var videoStart = 0

            // inVideo and videoStart track the current media section, and both change on every m=
            // line.
            for ((i, sourceLine) in lines.withIndex()) {
                var line = sourceLine

                if (line.startsWith("m=")) {
                    inVideo = line.startsWith("m=video")
                    videoStart = i
                }
                // For an fmtp line, the rtpmap with the same payload type is looked up in the same
                // section, before or after the fmtp line. Example: "a=fmtp:102
                // profile-level-id=42e01f" with "a=rtpmap:102 H264/90000" gives codec h264. If
                // h264 is in the supported set, the line becomes
                // "...42e01f;x-google-start-bitrate=1000".
                if (inVideo && line.startsWith("a=fmtp:")) {
                    val payload = line.substringAfter("a=fmtp:").substringBefore(' ')
                    // Search only within the current media section
                    val rtpmap = (videoStart until lines.size).asSequence()
                        .takeWhile { index -> index == videoStart || !lines[index].startsWith("m=") }
                        .map { index -> lines[index] }
                        .firstOrNull { it.startsWith("a=rtpmap:$payload ") }
                    val codec = rtpmap?.substringAfter(' ')?.substringBefore('/')?.lowercase(Locale.ROOT)

                    if (codec in codecs && !line.contains("x-google-start-bitrate")) {
                        line = "$line;x-google-start-bitrate=1000"
                    }
                    result.add(line)
                } else {
                    result.add(line)
                    // A supported video codec whose payload type has no fmtp line in its section
                    // gets a new fmtp line inserted right after its rtpmap. The check reads the
                    // original lines, so an existing fmtp line later in the section prevents the
                    // insertion.
                    if (inVideo && line.startsWith("a=rtpmap:")) {
                        val payload = line.substringAfter("a=rtpmap:").substringBefore(' ')
                        val codec = line.substringAfter(' ').substringBefore('/').lowercase(Locale.ROOT)
                        if (codec in codecs) {
                            val start = videoStart
                            val existing = (start until lines.size).asSequence()
                                .takeWhile { index -> index == start || !lines[index].startsWith("m=") }
                                .firstOrNull { index -> lines[index].startsWith("a=fmtp:$payload ") }
                            if (existing == null) {
                                result.add("a=fmtp:$payload x-google-start-bitrate=1000")
                            }
                        }
                    }
                }
            }
            val updated = result.joinToString(lineBreak)

            // When the rewritten SDP exceeds 65536 UTF-8 bytes, the original is returned
            // unchanged.
            return if (updated.toByteArray(Charsets.UTF_8).size > 65536) original else updated
        }

        @JvmStatic
        fun reportIfOpen(session: CallSession) {
            // Failures are passed to the listener only while the session is not closing, so
            // nothing is reported after hangUp has started.
            if (!session.closing) session.events.onFailed()
        }

        /** The peer connection failed (ICE/TURN): reported like an SDP failure. */
        @JvmStatic
        fun failConnection(session: CallSession) = reportIfOpen(session)

        @JvmStatic
        fun updateStats(
            session: CallSession,
            report: RTCStatsReport,
        ) {
            // Copies each stat into a StatEntry so the CallStats helpers can read it.
            val stats = report.statsMap.values
                .map { s -> StatEntry(s.id, s.type, s.members) }
            val previous = session.lastStats
            // The report timestamp is in microseconds; dividing by 1000 gives milliseconds, the
            // unit kept in lastStats.
            val now = report.timestampUs / 1000.0
            val byId = stats.associateBy { s -> s.id }
            // With several video senders or receivers, the one with the most bytes is chosen; a
            // missing byte count counts as 0.
            val videoSender = stats.filter { s -> s.type == "outbound-rtp" && CallStats.isVideo(s) }
                .maxByOrNull { s -> CallStats.getLongStat(s, "bytesSent") ?: 0L }
            val videoReceiver =
                stats.filter { s -> s.type == "inbound-rtp" && CallStats.isVideo(s) }
                    .maxByOrNull { s -> CallStats.getLongStat(s, "bytesReceived") ?: 0L }
            // elapsed is null on the first report and whenever the time has not moved forward
            // since the previous one.
            val elapsed = previous?.let { (now - it.atMs).takeIf { delta -> delta > 0 } }
            val sentBytes = videoSender?.let { s -> CallStats.getLongStat(s, "bytesSent") }
            val receivedBytes = videoReceiver?.let { s -> CallStats.getLongStat(s, "bytesReceived") }
            val sent = videoSender?.let { s ->
                VideoStats(
                    width = CallStats.getIntStat(s, "frameWidth"),
                    height = CallStats.getIntStat(s, "frameHeight"),
                    fps = CallStats.getDoubleStat(s, "framesPerSecond"),
                    kbps = CallStats.computeBitrateKbps(elapsed, sentBytes, previous?.bytesSent),
                    codec = CallStats.getCodecMimeType(byId, s),
                    implementation = s.members["encoderImplementation"] as? String,
                )
            }
            val received = videoReceiver?.let { s ->
                VideoStats(
                    width = CallStats.getIntStat(s, "frameWidth"),
                    height = CallStats.getIntStat(s, "frameHeight"),
                    fps = CallStats.getDoubleStat(s, "framesPerSecond"),
                    kbps = CallStats.computeBitrateKbps(elapsed, receivedBytes, previous?.bytesReceived),
                    codec = CallStats.getCodecMimeType(byId, s),
                    implementation = s.members["decoderImplementation"] as? String,
                )
            }
            val transport = stats.firstOrNull { s -> s.type == "transport" }
            // The candidate pair comes from the transport's selectedCandidatePairId. If there is
            // none, the first nominated pair in state succeeded is used.
            val selectedPair = transport?.members?.get("selectedCandidatePairId")?.let { id -> byId[id as? String] }
                ?: stats.firstOrNull { s ->
                    s.type == "candidate-pair" &&
                        s.members["nominated"] == true &&
                        s.members["state"] == "succeeded"
                }
            val candidateTypes = selectedPair?.let { pair ->
                listOf("localCandidateId", "remoteCandidateId").map { key ->
                    byId[pair.members[key] as? String]?.members?.get("candidateType") as? String
                }
            }
            // A path is named only when both candidate types are known; relay on either side gives
            // "TURN".
            val path = candidateTypes?.takeUnless { null in it }?.let { types ->
                when {
                    "relay" in types -> "TURN"
                    else -> "directo"
                }
            }
            val limitation = videoSender?.members?.get("qualityLimitationReason")?.let { value -> value as? String }
            // Seconds are converted to ms, e.g. 0.045 gives 45.
            val rtt = selectedPair?.let { s ->
                CallStats.getDoubleStat(s, "currentRoundTripTime")?.times(1000)?.toInt()
            }
            // bps is divided down to kbps, e.g. 1,500,000 gives 1500.
            val availableKbps = selectedPair?.let { s ->
                CallStats.getDoubleStat(s, "availableOutgoingBitrate")?.div(1000)?.toInt()
            }
            // Average jitter buffer delay per emitted frame, in ms: 12.0 s over 400 frames gives
            // 30. A missing delay, or a frame count that is missing or zero, gives null, which
            // avoids dividing by zero.
            val jitterMilliseconds = videoReceiver?.let { s ->
                val totalDelay = CallStats.getDoubleStat(s, "jitterBufferDelay") ?: return@let null

                val emittedFrames = CallStats.getLongStat(s, "jitterBufferEmittedCount")?.takeIf { count -> count > 0 }
                    ?: return@let null
                Math.round(totalDelay * 1000 / emittedFrames).toInt()
            }
            // Saved only after this report's bitrates are computed, so it becomes the baseline for
            // the next report.
            session.lastStats =
                ConnectionCounters(now, sentBytes, receivedBytes)

            // A reason of "none" is left out. Known reasons are replaced by their label, and
            // unknown ones are shown as they are.
            val limitText = limitation?.takeIf { value -> value != "none" }
                ?.let { value ->
                    " lim="
                        .plus(CallStats.labels[value] ?: value)
                }
                .orEmpty()
            val pathText = (
                "calidad rec: ${CallStats.describe(received)}${
                    jitterMilliseconds?.let { value -> " jb ${value} ms" }.orEmpty()
                } · ruta ${path ?: "?"}${
                    rtt?.let { value ->
                        " rtt ${value} ms"
                    }.orEmpty()
                }${availableKbps?.let { value -> " bwe ${value} kbps" }.orEmpty()}"
                ).take(120)

            // Each summary line is cut to 120 characters, and the two lines are published in
            // hubStatsLines before any logging.
            val summary = listOf(
                "calidad env: ${CallStats.describe(sent)}$limitText".take(120),
                pathText,
            )
            hubStatsLines = summary
            var encoded: Long? = null
            var sendFrames: Long? = null
            var possibleSent: Long? = null
            var receivedFrames: Long? = null
            var decoded: Long? = null
            var receivedBytesTotal: Long? = null

            // A second pass over the raw report picks video entries by kind or mediaType. Here,
            // when there are several entries of the same type, the last one wins.
            for (stat in report.statsMap.values) {
                if ((stat.members["kind"] as? String) != "video" && (stat.members["mediaType"] as? String) != "video") continue

                when (stat.type) {
                    "outbound-rtp" -> {
                        encoded = findLongStat(stat, "framesEncoded")
                        // framesSent falls back to framesEncoded when the report does not give it.
                        sendFrames = findLongStat(stat, "framesSent") ?: encoded
                        possibleSent = findLongStat(stat, "bytesSent")
                    }

                    "inbound-rtp" -> {
                        receivedFrames = findLongStat(stat, "framesReceived")
                        decoded = findLongStat(stat, "framesDecoded")
                        receivedBytesTotal = findLongStat(stat, "bytesReceived")
                    }
                }
            }
            // The count is read before it is incremented, so reports 0 to 11 are logged, then 20,
            // 30, 40 and so on.
            val count = session.statsCount++
            if (count < 12 || count % 10 == 0) {

                val track = session.hub.videoTrack
                val trackInfo = if (track != null) "${track.state()}/${if (track.enabled()) "on" else "off"}" else "ninguna"
                val receivedVideo = if (session.remoteMediaReceived) "recibida" else "ninguna"

                CallDebugLog.logMessage(
                    "video: cap ${session.hub.capturedFrames}" + " cod ${idToString(encoded)}" + " env ${
                        idToString(
                            sendFrames
                        )
                    }" + " rec ${idToString(receivedFrames)}" + " dec ${
                        idToString(
                            decoded
                        )
                    }" + " bytes ${idToString(possibleSent)}/${
                        idToString(
                            receivedBytesTotal
                        )
                    }",
                )
                // Reads the shared SdpUtils maps by fixed keys and shows "?" or "sin visor" when a
                // key is absent.
                CallDebugLog.logMessage(
                    "visor: propio ${confirmationChannels["tu cámara"] ?: "?"}" + " remoto ${confirmationChannels["el otro teléfono"] ?: "?"}" + " [${confirmationStreams["el otro teléfono"] ?: "sin visor"}]" + " pistas $trackInfo/$receivedVideo",
                )
                summary.forEach { line ->
                    CallDebugLog.logMessage(line)
                }
            }
        }

        /**
         * Accepts any numeric member type and converts it to Long; a missing or non-numeric member
         * gives null.
         */
        @JvmStatic
        fun findLongStat(
            stat: RTCStats,
            name: String,
        ): Long? = (stat.members[name] as? Number)?.toLong()
    }
}
