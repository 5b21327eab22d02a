package app.call

import javax.net.ssl.HttpsURLConnection

/** Base of the results of the device-linking and moderation calls (OkResult, Reported, LinkSuccess…). */
open class LinkStartResult(kind: Int = 0) : ApiResult(kind) {

    companion object {
        @JvmStatic
        fun isValidHttpsUrl(value: String): Boolean = ProtocolCodec.isValidHttpsUrl(value)

        @JvmStatic
        fun disconnectQuietly(connection: HttpsURLConnection) = ProtocolCodec.disconnectQuietly(connection)

        /** A 10-character Crockford pairing code, normalized (ProtocolCodec.normalizeBase32Code); null if it is none. */
        @JvmStatic
        fun normalizeId(value: String): String? = ProtocolCodec.normalizeBase32Code(value)

        /** A local ICE candidate in its text form, checked and rewritten as it is signalled; null if malformed. */
        @JvmStatic
        fun encodeCandidate(text: String): String? = ProtocolCodec.parseHeaderBody(text)?.serialize()
    }
}
