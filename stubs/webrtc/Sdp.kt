/*
 * Stand-in for WebRTC's native media engine, for the tests only; not the real engine. The SDP text its
 * peer connections write and read: one m-line per transceiver (kind, mid, direction, codecs, the
 * sender's msid, simulcast rids) under a BUNDLE group, with ICE ufrag/pwd, a sha-256 fingerprint and
 * the DTLS role; gathered candidates join the local description. It parses what it writes and the
 * same shapes from another peer (an SFU stand-in, say).
 */
package org.webrtc

import org.webrtc.RtpTransceiver.RtpTransceiverDirection

internal class Codec(val payloadType: Int, val name: String, val clockRate: Int, val channels: Int?, val fmtp: String?)

/** One m-line as written: [simulcast] is "send" or "recv" when [rids] are given. */
internal class MediaSection(
    val kind: String,
    val mid: String,
    val direction: String,
    val codecs: List<Codec>,
    val msid: String?,
    val rids: List<String> = emptyList(),
    val simulcast: String = "send",
    /** The whole m-line of a section this side rejects (port 0), for a kind it has no media for. */
    val rejectedMLine: String? = null,
)

/** One m-line as read from a remote description. */
internal class RemoteSection(
    val mLine: String,
    val kind: String,
    val port: Int,
    val mid: String,
    val direction: String,
    val codecNames: Set<String>,
    val msid: List<String>,
    val rids: List<String>,
    val candidates: List<String>,
)

internal class RemoteDescription(val sections: List<RemoteSection>)

internal object Sdp {
    val audioCodecs = listOf(Codec(111, "opus", 48000, 2, "minptime=10;useinbandfec=1"))
    val videoCodecs = listOf(
        Codec(96, "VP8", 90000, null, null),
        Codec(97, "rtx", 90000, null, "apt=96"),
        Codec(98, "VP9", 90000, null, "profile-id=0"),
        Codec(99, "rtx", 90000, null, "apt=98"),
        Codec(102, "H264", 90000, null, "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f"),
        Codec(103, "rtx", 90000, null, "apt=102"),
        Codec(45, "AV1", 90000, null, "level-idx=5;profile=0;tier=0"),
        Codec(46, "rtx", 90000, null, "apt=45"),
        Codec(116, "red", 90000, null, null),
        Codec(118, "ulpfec", 90000, null, null),
    )

    fun codecs(kind: String) = if (kind == MediaStreamTrack.AUDIO_TRACK_KIND) audioCodecs else videoCodecs

    fun attribute(direction: RtpTransceiverDirection): String = when (direction) {
        RtpTransceiverDirection.SEND_RECV -> "sendrecv"
        RtpTransceiverDirection.SEND_ONLY -> "sendonly"
        RtpTransceiverDirection.RECV_ONLY -> "recvonly"
        else -> "inactive"
    }

    fun direction(send: Boolean, receive: Boolean): RtpTransceiverDirection = when {
        send && receive -> RtpTransceiverDirection.SEND_RECV
        send -> RtpTransceiverDirection.SEND_ONLY
        receive -> RtpTransceiverDirection.RECV_ONLY
        else -> RtpTransceiverDirection.INACTIVE
    }

    fun sends(attribute: String) = attribute == "sendrecv" || attribute == "sendonly"

    fun receives(attribute: String) = attribute == "sendrecv" || attribute == "recvonly"

    /** The description's text; [offer] decides the DTLS role (actpass for an offer, active for an answer). */
    fun write(pc: PeerConnectionNode, offer: Boolean, version: Long, sections: List<MediaSection>): String {
        val out = StringBuilder()
        fun line(text: String) {
            out.append(text).append("\r\n")
        }
        line("v=0")
        line("o=- ${pc.sessionId} $version IN IP4 127.0.0.1")
        line("s=-")
        line("t=0 0")
        if (sections.isNotEmpty()) line("a=group:BUNDLE " + sections.joinToString(" ") { it.mid })
        line("a=extmap-allow-mixed")
        val streams = sections.mapNotNull { it.msid?.substringBefore(' ') }.distinct()
        line("a=msid-semantic: WMS" + streams.joinToString("") { " $it" })
        for (section in sections) {
            if (section.rejectedMLine != null) {
                line(section.rejectedMLine)
                line("c=IN IP4 0.0.0.0")
                line("a=mid:${section.mid}")
                continue
            }
            val payloads = section.codecs.joinToString(" ") { it.payloadType.toString() }
            line("m=${section.kind} ${if (section.codecs.isEmpty()) "0" else "9"} UDP/TLS/RTP/SAVPF ${payloads.ifEmpty { "0" }}")
            line("c=IN IP4 0.0.0.0")
            line("a=rtcp:9 IN IP4 0.0.0.0")
            line("a=ice-ufrag:${pc.ufrag}")
            line("a=ice-pwd:${pc.pwd}")
            line("a=ice-options:trickle")
            line("a=fingerprint:sha-256 ${pc.fingerprint}")
            line("a=setup:${if (offer) "actpass" else "active"}")
            line("a=mid:${section.mid}")
            line("a=${section.direction}")
            section.msid?.let { line("a=msid:$it") }
            line("a=rtcp-mux")
            if (section.kind == MediaStreamTrack.VIDEO_TRACK_KIND) line("a=rtcp-rsize")
            for (codec in section.codecs) {
                line("a=rtpmap:${codec.payloadType} ${codec.name}/${codec.clockRate}" + (codec.channels?.let { "/$it" } ?: ""))
                codec.fmtp?.let { line("a=fmtp:${codec.payloadType} $it") }
            }
            for (rid in section.rids) line("a=rid:$rid ${section.simulcast}")
            if (section.rids.isNotEmpty()) line("a=simulcast:${section.simulcast} ${section.rids.joinToString(";")}")
        }
        return out.toString()
    }

    /** [text] with the gathered candidates (and the end of gathering) in its first m-line, as libwebrtc's local description has them. */
    fun withCandidates(text: String, candidates: List<IceCandidate>, complete: Boolean): String {
        if (candidates.isEmpty() && !complete) return text
        val lines = text.split("\r\n").toMutableList()
        val first = lines.indexOfFirst { it.startsWith("m=") }
        if (first < 0) return text
        val at = lines.subList(first, lines.size).indexOfFirst { it.startsWith("a=rtcp:") || it.startsWith("a=mid:") }
        val insert = candidates.map { "a=" + it.sdp } + if (complete) listOf("a=end-of-candidates") else emptyList()
        lines.addAll(first + (if (at < 0) 1 else at + 1), insert)
        return lines.joinToString("\r\n")
    }

    /** The remote description's m-lines, or null when the text isn't a session description a peer connection takes. */
    fun parse(text: String): RemoteDescription? {
        val lines = text.split('\n').map { it.trimEnd('\r') }.filter { it.isNotEmpty() }
        if (lines.firstOrNull() != "v=0" || lines.none { it.startsWith("o=") }) return null
        val start = lines.indexOfFirst { it.startsWith("m=") }
        val session = if (start < 0) lines else lines.subList(0, start)
        fun value(block: List<String>, name: String) = block.firstOrNull { it.startsWith("a=$name:") }?.substringAfter(':')
        val sections = ArrayList<RemoteSection>()
        var index = start
        while (index >= 0 && index < lines.size) {
            val end = (index + 1 until lines.size).firstOrNull { lines[it].startsWith("m=") } ?: lines.size
            val block = lines.subList(index, end)
            val fields = block[0].removePrefix("m=").split(' ')
            val port = fields.getOrNull(1)?.toIntOrNull() ?: return null
            val mid = value(block, "mid") ?: return null
            if (port != 0 && listOf("ice-ufrag", "ice-pwd", "fingerprint").any { value(block, it) == null && value(session, it) == null }) return null
            sections += RemoteSection(
                mLine = block[0],
                kind = fields[0],
                port = port,
                mid = mid,
                direction = block.firstOrNull { it in listOf("a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive") }?.removePrefix("a=") ?: "sendrecv",
                codecNames = block.filter { it.startsWith("a=rtpmap:") }.map { it.substringAfter(' ').substringBefore('/').lowercase() }.toSet(),
                msid = value(block, "msid")?.split(' ') ?: emptyList(),
                rids = block.filter { it.startsWith("a=rid:") }.map { it.removePrefix("a=rid:").substringBefore(' ') },
                candidates = block.filter { it.startsWith("a=candidate:") }.map { it.removePrefix("a=") },
            )
            index = end
        }
        return RemoteDescription(sections)
    }
}
