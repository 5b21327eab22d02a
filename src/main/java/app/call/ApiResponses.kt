/*
 * Validates HTTP API responses and extracts values from their JSON. parseResponse sends non-200
 * replies to ErrorParser and parses an accepted 200 body as exactly one JSON value. It hands the
 * root to a caller-supplied extractor. A null from any stage becomes Rejected with
 * ErrorCode.INVALID. parseAllowedResponse uses this to accept only a paid plan name.
 */
package app.call

import app.color.Parser
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.time.Instant
import java.time.format.DateTimeParseException

internal object ApiResponses {
    /**
     * A lowercase letter followed by 1 to 31 lowercase letters, digits or underscores, so 2 to 32
     * characters in total.
     */
    val identifierPattern = Regex("[a-z][a-z0-9_]{1,31}")
    private val dottedNamePattern = Regex("[a-z][a-z0-9_.]{1,63}")
    val currencyPattern = Regex("[A-Z]{3}")
    private val timestampPattern = Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")
    private val paidPlans = setOf("plus", "familiar", "kids", "empresarial", "empresarial_plus")
    val allPlans = setOf("gratis", "plus", "familiar", "empresarial", "empresarial_plus", "kids")
    private val subscriptionStates = setOf("unknown", "used", "expired")

    fun parseAllowedResponse(
        status: Int,
        contentType: String?,
        cacheControl: String?,
        contentEncoding: String?,
        raw: ByteArray,
    ): AuthResult<String> = parseResponse(
        status = status,
        contentType = contentType,
        cacheControl = cacheControl,
        contentEncoding = contentEncoding,
        body = raw,
    ) { root -> (root as? Map<String, Any?>)?.let { stringField(it, "plan") }?.takeIf { it in paidPlans } }

    private fun <T> parseResponse(
        status: Int,
        contentType: String?,
        cacheControl: String?,
        contentEncoding: String?,
        body: ByteArray,
        parse: (Any) -> T?,
    ): AuthResult<T> {
        if (status != 200) return Rejected(ErrorParser.classifyResponse(status, contentType, cacheControl, contentEncoding, body))
        // The body is parsed only if it is at most 32 KiB, the content type is exactly
        // application/json, cache control is exactly no-store and there is no content encoding;
        // otherwise root stays null.
        val root = if (status == 200 && body.size <= 32 * 1024 && contentType == "application/json" && cacheControl == "no-store" && contentEncoding.isNullOrEmpty()) try {
            val text = Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString()
            val parser = Parser(text)
            parser.skipWhitespace()
            val value = parser.readValue(0)
            parser.skipWhitespace()
            // Any text left after the value and its trailing whitespace makes the whole body
            // invalid.
            if (parser.index != text.length) null else value
        } catch (_: CharacterCodingException) {
            null
        } catch (_: IllegalArgumentException) {
            null
        } else {
            null
        }
        val parsed = root?.let(parse)
        return if (parsed != null) AuthResult.Success(parsed) else Rejected(ErrorCode.INVALID)
    }

    fun stringField(root: Map<String, Any?>, name: String): String? {
        // A missing key yields an empty string, which is not a paid plan; a non-string value, or
        // one that fails dottedNamePattern, yields null.
        if (!root.containsKey(name)) return ""
        return (root[name] as? String)?.takeIf { dottedNamePattern.matches(it) }
    }

    fun parseEpochSeconds(value: Any?): Long? {
        val text = value as? String ?: return null
        // An empty string means zero. Other text must have the exact form yyyy-MM-ddTHH:mm:ssZ,
        // and Instant.parse can still reject out-of-range fields.
        if (text.isEmpty()) return 0
        if (!timestampPattern.matches(text)) return null
        return try {
            Instant.parse(text).epochSecond
        } catch (_: DateTimeParseException) {
            null
        }
    }

}
