/*
 * Performs one synchronous HTTPS request and returns null on any failure instead of throwing. The
 * start time from now and windowMillis set a deadline, checked before and after each blocking step
 * and between body bytes. Responses are capped at maxBytes, redirects are refused and a declared
 * length must match the bytes read. inFlight is never cleared, so each instance serves at most one
 * send; subclasses add request headers through headers().
 */
package app.call

import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection

/** One bounded synchronous HTTPS exchange per instance. */
abstract class HttpRequester(
    private val connectionFactory: ((URL) -> HttpsURLConnection)?,
    private val now: () -> Long,
    private val windowMillis: Long,
    private val readTimeout: Int,
) {
    /**
     * Set by the first send whose URL passes the check; an invalid URL short-circuits before the
     * flag is touched, but a missing factory leaves it set.
     */
    private val inFlight = AtomicBoolean()
    /**
     * Holds the connection in use during send and is cleared in the finally block.
     */
    private val activeConnection = AtomicReference<HttpsURLConnection?>()

    internal fun send(
        maxBytes: Int,
        endpoint: String,
        method: String?,
        path: String,
        body: ByteArray?,
    ): HttpResponse? {
        if (!ProtocolCodec.isValidHttpsUrl(endpoint) || !inFlight.compareAndSet(false, true)) return null
        val factory = connectionFactory ?: return null
        val startedAt = now()
        var connection: HttpsURLConnection? = null
        try {
            // With windowMillis 5000, the request is stale once now() is 5000 past startedAt; a
            // clock that runs backwards also counts as stale.
            if (startedAt.isStale()) return null
            val url = URL(endpoint.trimEnd('/') + path)
            connection = factory(url)
            activeConnection.set(connection)
            // The factory must return a connection for exactly the URL built here, or it is
            // abandoned.
            if (startedAt.isStale() || connection.url.toExternalForm() != url.toExternalForm()) {
                return null
            }
            val current = connection
            current.requestMethod = method
            // Redirects are not followed; a 3xx status is turned into null below.
            current.instanceFollowRedirects = false
            current.useCaches = false
            current.connectTimeout = 3000
            current.readTimeout = readTimeout
            current.setRequestProperty("Accept", "application/json")
            current.setRequestProperty("Accept-Encoding", "identity")
            headers().forEach { (name, value) -> current.setRequestProperty(name, value) }
            if (body != null) {
                current.setRequestProperty("Content-Type", "application/json")
                current.doOutput = true
                // Fixed-length streaming sends the body with a Content-Length equal to its size.
                current.setFixedLengthStreamingMode(body.size)
                current.outputStream.use { output ->
                    if (startedAt.isStale()) return null
                    output.write(body)
                }
            }
            if (startedAt.isStale()) return null
            val status = current.responseCode
            // A declared Content-Length above maxBytes is rejected before any byte is read.
            if (startedAt.isStale() || status in 300..399 || current.contentLengthLong > maxBytes.toLong()) {
                return null
            }
            // Reading one byte at a time lets the deadline be checked between bytes; with maxBytes
            // 256, a 257th byte ends in null.
            val output = ByteArrayOutputStream(maxBytes)
            val stream = if (status >= 400) current.errorStream else current.inputStream
            // a 204 response may come without any stream; it is answered with an empty body
            if (stream == null && status != 204) return null
            stream?.use { input ->
                while (true) {
                    if (startedAt.isStale()) return null
                    val value = input.read()
                    if (startedAt.isStale()) return null
                    if (value == -1) break
                    if (output.size() == maxBytes) return null
                    output.write(value)
                }
            }
            // When Content-Length is declared it must equal the bytes read; -1, meaning unknown,
            // skips this check.
            if (
                startedAt.isStale() ||
                current.contentLengthLong >= 0 &&
                current.contentLengthLong != output.size().toLong()
            ) {
                return null
            }
            return HttpResponse(
                status = status,
                contentType = current.contentType,
                cacheControl = current.getHeaderField("Cache-Control"),
                contentEncoding = current.getHeaderField("Content-Encoding"),
                body = output.toByteArray(),
            )
        } catch (e: Exception) {
            return null
        } finally {
            while (!activeConnection.compareAndSet(connection, null)) {
                if (activeConnection.get() != connection) break
            }
            // The connection is disconnected on every path, success included, since the body has
            // already been copied out.
            connection?.let { ProtocolCodec.disconnectQuietly(it) }
        }
    }

    /**
     * Headers from an override are set after Accept and Accept-Encoding, so the same name replaces
     * those values.
     */
    internal open fun headers(): Map<String, String> = emptyMap()
    /**
     * True when the time since this start is negative or has reached windowMillis.
     */
    private fun Long.isStale(): Boolean {
        val elapsed = now() - this
        return elapsed < 0 || elapsed >= windowMillis
    }
}
