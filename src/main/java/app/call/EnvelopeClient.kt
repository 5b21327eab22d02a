/*
 * Sends an envelope, or acknowledges one, with a single HTTPS POST to a relay. Every stage checks
 * cancellation and a ten-second window measured from the call's start. The response body is read
 * up to 256 bytes and mapped through LinkStatusParser. Any failed check or exception yields
 * INVALID. cancel may run on another thread, where it disconnects the connection held in
 * activeConnection.
 */
package app.call

import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

/** Posts envelopes to a relay over HTTPS; each instance makes at most one request. */
class EnvelopeClient(
    private val connectionFactory: ((URL) -> HttpsURLConnection)?,
    private val wakeCall: Boolean = false,
    private val wakeMessage: Boolean = false,
    private val wakeNone: Boolean = false,
    private val clock: () -> Long = SystemClock::elapsedRealtimeNanos,
) {
    @Volatile
    private var cancelled = false
    /**
     * This flag is set by post and never cleared, so only the first sendEnvelope or ackEnvelope
     * call on an instance reaches the network.
     */
    private val inFlight = AtomicBoolean()
    /**
     * This holds the live connection so that cancel can disconnect it mid-request. It is cleared
     * in the finally block.
     */
    private val activeConnection = AtomicReference<HttpsURLConnection?>()

    fun cancel() {
        cancelled = true
        activeConnection.getAndSet(null)?.let { ProtocolCodec.disconnectQuietly(it) }
    }

    fun sendEnvelope(bytes: ByteArray, relayUrl: String): LinkStatus {
        // The copy keeps later changes to the caller's array out of the sent body.
        if (bytes.isEmpty() || bytes.size > 350_000) return LinkStatus.INVALID
        return post(relayUrl, "/v1/envelopes", bytes.copyOf(), wakeCall)
    }

    /** Acknowledges the envelope with the given 32-hex-digit id. */
    fun ackEnvelope(relayUrl: String, id: String): LinkStatus {
        // matches() covers the whole string, so the id must be exactly 32 lowercase hex
        // characters.
        if (!Pattern.compile("[0-9a-f]{32}").matcher(id).matches()) return LinkStatus.INVALID
        return post(relayUrl, "/v1/envelopes/$id/ack", ByteArray(0), wake = false)
    }

    private fun post(relayUrl: String, path: String, body: ByteArray, wake: Boolean): LinkStatus {
        if (!ProtocolCodec.isValidHttpsUrl(relayUrl) || !inFlight.compareAndSet(false, true)) return LinkStatus.INVALID
        val factory = connectionFactory ?: return LinkStatus.INVALID
        // This is really the start time. isExpired accepts clock readings from this value up to,
        // but not including, ten seconds later.
        val deadline = clock()
        var connection: HttpsURLConnection? = null
        return try {
            if (isExpired(deadline)) return LinkStatus.INVALID
            val target = URL(relayUrl.trimEnd('/') + path)
            connection = factory(target).also(activeConnection::set)
            // A factory that returns a connection for any other URL is rejected.
            if (isExpired(deadline) || connection.url.toExternalForm() != target.toExternalForm()) return LinkStatus.INVALID
            connection.requestMethod = "POST"
            // Redirects are not followed, and any 3xx code is rejected further down.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            connection.connectTimeout = 3_000
            connection.readTimeout = 2_000
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.setRequestProperty("Content-Type", "application/json")
            // ackEnvelope passes wake=false, so for an acknowledgement only the message or none
            // flags can set the header.
            if (wake) connection.setRequestProperty("X-Wake", "call")
            else if (wakeMessage) connection.setRequestProperty("X-Wake", "message")
            else if (wakeNone) connection.setRequestProperty("X-Wake", "none")
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { output ->
                if (isExpired(deadline)) return LinkStatus.INVALID
                output.write(body)
            }
            if (isExpired(deadline)) return LinkStatus.INVALID
            val code = connection.responseCode
            // A declared length over 256 is rejected. An unknown length (-1) passes and is bounded
            // while reading.
            if (isExpired(deadline) || code in 300..399 || connection.contentLengthLong > 256) return LinkStatus.INVALID
            val bytes = ByteArrayOutputStream(256)
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            // A 204 may come without a body; it is then checked and classified as empty.
            if (stream == null && code != 204) return LinkStatus.INVALID
            stream?.use { input ->
                while (true) {
                    if (isExpired(deadline)) return LinkStatus.INVALID
                    val next = input.read()
                    if (isExpired(deadline)) return LinkStatus.INVALID
                    if (next == -1) break
                    // Exactly 256 bytes are allowed. A 257th byte makes the result INVALID.
                    if (bytes.size() == 256) return LinkStatus.INVALID
                    bytes.write(next)
                }
            }
            // The && binds first, so a declared length must equal the bytes read, and -1 skips
            // this check.
            if (isExpired(deadline) || connection.contentLengthLong >= 0 && connection.contentLengthLong != bytes.size().toLong()) return LinkStatus.INVALID
            val status = LinkStatusParser.toLinkStatus(code, connection.contentType, connection.getHeaderField("Cache-Control"), connection.getHeaderField("Content-Encoding"), bytes.toByteArray())
            // ACKNOWLEDGED for a send, or ACCEPTED_VOLATILE for an acknowledgement, does not fit
            // the request and is turned into INVALID.
            val envelopeAck = path == "/v1/envelopes" && status == LinkStatus.ACKNOWLEDGED ||
                path != "/v1/envelopes" && status == LinkStatus.ACCEPTED_VOLATILE
            if (envelopeAck) return LinkStatus.INVALID
            if (isExpired(deadline)) LinkStatus.INVALID else status
        } catch (error: Exception) {
            LinkStatus.INVALID
        } finally {
            // This clears the slot only while it still holds this connection. If cancel already
            // took it, get() no longer matches and the loop stops.
            while (!activeConnection.compareAndSet(connection, null)) {
                if (activeConnection.get() !== connection) break
            }
            connection?.let { ProtocolCodec.disconnectQuietly(it) }
        }
    }

    /** True once cancelled, or when the clock is not within ten seconds after [deadline]. */
    private fun isExpired(deadline: Long) =
        cancelled || clock().let { now -> now - deadline < 0 || now - deadline >= 10_000_000_000L }
}
