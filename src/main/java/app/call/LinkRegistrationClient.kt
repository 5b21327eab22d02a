/*
 * Sends small JSON POST requests for device registration and linking, and turns the replies into
 * result types. Each public method builds a JSON body by string interpolation and hands it to
 * post; all but startRegistration and finishRegistration validate their inputs first. post opens
 * one HTTPS connection through the injected opener, enforces a 10-second overall budget and a
 * response-size cap, and returns null on any failure or cancellation. A null from post becomes an
 * INVALID result; otherwise the status and headers go to ResponseMapper, LinkStartResponse or
 * LinkResult. A client instance serves only one request, so each call needs a fresh instance.
 */
package app.call

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Base64
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import app.chat.ui3.ResourceDecodeFunction

class LinkRegistrationClient(open: ResourceDecodeFunction) {
    /**
     * The constructor argument is used as a URL-to-connection function; post casts its result to
     * HttpsURLConnection, and any other type throws ClassCastException, which post's catch turns
     * into null.
     */
    private val opener: (URL) -> Any? = open
    // Monotonic clock in nanoseconds
    private val clock: () -> Long = System::nanoTime
    // Each client performs at most one request
    private val requestStarted = AtomicBoolean()
    /**
     * Holds the connection while post runs, so code outside post can reach it; post publishes it
     * right after opening and clears it in finally through forget.
     */
    val activeConnection = AtomicReference<HttpsURLConnection?>()

    /**
     * Read by timedOut before and after each blocking step, so setting it true makes a running
     * post return null at its next check rather than interrupting a call already blocked.
     */
    @Volatile var cancelled = false

    fun post(baseUrl: String, path: String, body: ByteArray, maxBytes: Int): HttpResponse? {
        // Returns null without opening anything when LinkStartResult.isValidHttpsUrl rejects the
        // URL or this client has already started a request; the flag is never reset.
        if (!LinkStartResult.isValidHttpsUrl(baseUrl) || !requestStarted.compareAndSet(false, true)) return null
        val start = clock()
        // Gives up once cancelled or after 10 seconds
        fun timedOut(): Boolean = cancelled || clock() - start !in 0 until 10_000_000_000L
        var connection: HttpsURLConnection? = null
        return try {
            if (timedOut()) return null
            val url = URL("${qa.j_2.T0(baseUrl, '/')}$path")
            connection = opener(url) as HttpsURLConnection
            activeConnection.set(connection)
            // Rejects a connection whose URL differs from the one requested, comparing external
            // forms.
            if (timedOut() || connection.url.toExternalForm() != url.toExternalForm()) return null
            connection.requestMethod = "POST"
            // Redirects are not followed, and any 3xx status later becomes null.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            connection.connectTimeout = 3_000
            connection.readTimeout = 2_000
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            // Fixed-length mode sends a Content-Length equal to body.size instead of buffering or
            // chunking the body.
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { output ->
                if (timedOut()) return null
                output.write(body)
            }
            if (timedOut()) return null
            val status = connection.responseCode
            // contentLengthLong is -1 when no length is declared, so only a declared length above
            // maxBytes is rejected here; undeclared bodies are capped while reading.
            if (timedOut() || status in 300..399 || connection.contentLengthLong > maxBytes) return null
            val bytes = ByteArrayOutputStream(maxBytes)
            // Error statuses carry their body on errorStream; a missing stream is accepted only
            // for 204 No Content.
            val stream: InputStream? = if (status >= 400) connection.errorStream else connection.inputStream
            if (stream == null && status != 204) return null
            if (stream != null) {
                stream.use { input ->
                    while (true) {
                        if (timedOut()) return null
                        // Reading one byte at a time lets the deadline and cancellation be checked
                        // between bytes, though a single read can still block up to the 2-second
                        // read timeout.
                        val value = input.read()
                        if (timedOut()) return null
                        if (value == -1) break
                        // Reaching maxBytes before end of stream means the body is too large; e.g.
                        // with maxBytes 512, a 513th byte returns null.
                        if (bytes.size() == maxBytes) return null
                        bytes.write(value)
                    }
                }
            }
            // A declared Content-Length must match the bytes actually read, so a body shorter or
            // longer than declared is refused.
            if (timedOut() || connection.contentLengthLong >= 0 && connection.contentLengthLong != bytes.size().toLong()) return null
            HttpResponse(
                status,
                connection.contentType,
                connection.getHeaderField("Cache-Control"),
                connection.getHeaderField("Content-Encoding"),
                bytes.toByteArray()
            )
        } catch (e: Exception) {
            // Every exception, including I/O errors and the cast failure, becomes null, so callers
            // see a single failure shape.
            null
        } finally {
            // The published connection is cleared before disconnecting; forget clears it only if
            // it still refers to this connection.
            forget(connection)
            connection?.let(LinkStartResult::disconnectQuietly)
        }
    }

    private fun forget(connection: HttpsURLConnection?) {
        // Retries only while activeConnection still equals connection; if another value has been
        // stored, it is left in place.
        while (!activeConnection.compareAndSet(connection, null)) {
            if (activeConnection.get() != connection) return
        }
    }

    fun startLink(
        baseUrl: String,
        linkCode: String,
        publicKey: ByteArray
    ): LinkStartResult {
        if (!LinkCodeValidator.isValid(linkCode)) throw IllegalArgumentException("Invalid link code")
        if (publicKey.size != 32) throw IllegalArgumentException("Invalid Ed25519 public key")
        // A 32-byte key encodes to 44 Base64 characters; the link code is inserted without
        // escaping, after LinkCodeValidator has accepted it.
        val body =
            "{\"device_public_key\":\"${Base64.getEncoder().encodeToString(publicKey)}\",\"link_code\":\"$linkCode\"}\n".toByteArray(Charsets.UTF_8)
        val result = post(baseUrl, "/v1/lab/register/link/start", body, 512)
            ?: return LinkFailure(LinkStatus.INVALID)
        // Only a 200 is parsed as a challenge; any other status is reduced to a LinkStatus by
        // ResponseMapper and wrapped in LinkFailure.
        return if (result.statusCode != 200) {
            LinkFailure(ResponseMapper.classifyResponse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body))
        } else LinkStartResponse.parse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body)
    }

    /** A new account for this phone's key (POST /v1/lab/register/start): the server's challenge, read as [startLink]'s. */
    fun startRegistration(baseUrl: String, publicKey: ByteArray): LinkStartResult {
        val body = "{\"device_public_key\":\"${Base64.getEncoder().encodeToString(publicKey)}\"}\n".toByteArray(Charsets.UTF_8)
        val result = post(baseUrl, "/v1/lab/register/start", body, 512) ?: return LinkFailure(LinkStatus.INVALID)
        return if (result.statusCode != 200) {
            LinkFailure(ResponseMapper.classifyResponse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body))
        } else LinkStartResponse.parse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body)
    }

    /** The new account's session (POST /v1/lab/register/finish) for the challenge's nonce signed, read as [finishLinkRegistration]'s. */
    fun finishRegistration(baseUrl: String, challengeId: String, publicKey: ByteArray, signature: ByteArray): ApiResult {
        val encoder = Base64.getEncoder()
        val body = "{\"challenge_id\":\"$challengeId\",\"device_public_key\":\"${encoder.encodeToString(publicKey)}\",\"signature\":\"${encoder.encodeToString(signature)}\"}\n"
        // A null from post, whether from timeout, size cap or transport error, maps to
        // RejectedResult6 with ErrorCode.INVALID; any response, whatever its status, goes to
        // LinkResult.fromResponse.
        val result = post(baseUrl, "/v1/lab/register/finish", body.toByteArray(Charsets.UTF_8), 512) ?: return RejectedResult6(ErrorCode.INVALID)
        return LinkResult.fromResponse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body)
    }

    fun registerKeyPackage(
        baseUrl: String,
        linkCode: String,
        publicKey: ByteArray,
        keyPackage: ByteArray
    ): LinkStatus {
        if (!LinkCodeValidator.isValid(linkCode)) throw IllegalArgumentException("Invalid link code")
        if (publicKey.size != 32) throw IllegalArgumentException("Invalid Ed25519 public key")
        // The key package must be 1 to 8192 bytes, and the reply is capped at 256 bytes; every
        // response, including a 200, is reduced to a LinkStatus by ResponseMapper.
        if (keyPackage.size !in 1..8192) throw IllegalArgumentException("Invalid key package")
        val body =
            "{\"device_public_key\":\"${Base64.getEncoder().encodeToString(publicKey)}\",\"key_package\":\"${Base64.getEncoder().encodeToString(keyPackage)}\",\"link_code\":\"$linkCode\"}\n".toByteArray(Charsets.UTF_8)
        val result = post(baseUrl, "/v1/lab/register/link/key-package", body, 256)
            ?: return LinkStatus.INVALID
        return ResponseMapper.classifyResponse(result.statusCode, result.contentType, result.cacheControl, result.contentEncoding, result.body)
    }

    fun finishLinkRegistration(
        baseUrl: String,
        linkCode: String,
        challengeId: String,
        publicKey: ByteArray,
        signature: ByteArray,
    ): ApiResult {
        if (!LinkCodeValidator.isValid(linkCode)) throw IllegalArgumentException("Invalid link code")
        // The challenge id must be 1 to 64 lowercase hex characters, so "AB" is rejected, and the
        // id holds no quote or backslash when interpolated into the JSON.
        if (challengeId.length !in 1..64 || challengeId.any { it !in '0'..'9' && it !in 'a'..'f' }) {
            throw IllegalArgumentException("Invalid challenge id")
        }
        if (publicKey.size != 32) throw IllegalArgumentException("Invalid Ed25519 public key")
        // A 64-byte signature encodes to 88 Base64 characters in the body.
        if (signature.size != 64) throw IllegalArgumentException("Invalid Ed25519 signature")
        val body =
            "{\"challenge_id\":\"$challengeId\",\"device_public_key\":\"${Base64.getEncoder().encodeToString(publicKey)}\",\"link_code\":\"$linkCode\",\"signature\":\"${Base64.getEncoder().encodeToString(signature)}\"}\n"
        val result = post(baseUrl, "/v1/lab/register/link/finish", body.toByteArray(Charsets.UTF_8), 512)
            ?: return RejectedResult6(ErrorCode.INVALID)
        return LinkResult.fromResponse(
            result.statusCode,
            result.contentType,
            result.cacheControl,
            result.contentEncoding,
            result.body
        )
    }
}
