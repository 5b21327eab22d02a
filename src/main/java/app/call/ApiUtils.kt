/*
 * Checks untyped values against fixed shapes (32-digit lowercase hex ids, bounded day counts,
 * trimmed printable strings) and turns raw HTTP responses into ApiResult values. parseResponse
 * sends non-success statuses to ErrorParser.classifyResponse. A success body passes only if its
 * headers match exactly and it holds exactly one strict JSON value, which then goes to a converter
 * supplied by the caller; every other case ends in ErrorCode.INVALID. quoteJson works the other
 * way, encoding text as a JSON string literal.
 */
package app.call

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import json.JsonReader

object ApiUtils {
    /**
     * Exactly 32 lowercase hex digits; matches() needs the whole string, so uppercase digits or
     * surrounding whitespace fail.
     */
    val hexIdPattern = Regex("[0-9a-f]{32}")
    /**
     * Either 3 to 32 characters starting with a lowercase letter, or a 3 to 20 character base, a
     * dot and 2 to 8 digits, for example "abc.12".
     */
    val namePattern = Regex(
        "[a-z][a-z0-9_]{2,31}|[a-z][a-z0-9_]{2,19}\\.[0-9]{2,8}",
    )

    /**
     * Returns the same string when it matches and null for non-strings or mismatches; the bare
     * return inside also leaves the whole function, not just the lambda.
     */
    fun asHexId(raw: Any?): String? {
        return ((raw as? String)?.also {
            if (hexIdPattern.matches(it)) {
                return@also
            }
            return null
        })
    }

    /**
     * Only a Long is accepted, so an Int or Double in range still gives null; the range is 0 to
     * 3650 inclusive, so toInt cannot overflow.
     */
    fun asDayCount(raw: Any?): Int? {
        val days = raw as? Long ?: return null
        if (days !in 0L until 3651L) {
            return null
        }
        return days.toInt()
    }

    /**
     * Accepts only strings that sanitizeText leaves unchanged, so padded text is rejected rather
     * than trimmed: " ab" gives null, not "ab".
     */
    fun asSanitizedString(
        maxCodePoints: Int,
        raw: Any?,
        allowEmpty: Boolean,
    ): String? {
        val text = raw as? String ?: return null
        val cleaned = sanitizeText(text, maxCodePoints, allowEmpty) ?: return null
        return if (cleaned == text) cleaned else null
    }

    /**
     * Trims, then limits length in code points rather than chars, so a surrogate pair counts once;
     * text that is empty after trimming returns "" only when allowEmpty is set.
     */
    fun sanitizeText(
        text: String,
        maxCodePoints: Int,
        allowEmpty: Boolean,
    ): String? {
        val cleaned = text.trim()
        if (cleaned.isEmpty()) {
            if (allowEmpty) return cleaned
            return null
        }
        if (cleaned.codePointCount(0, cleaned.length) > maxCodePoints) return null
        var index = 0
        // Walking by code point means a valid surrogate pair reads as one supplementary character,
        // so only unpaired surrogates reach the type check.
        while (index < cleaned.length) {
            val code = cleaned.codePointAt(index)
            val type = Character.getType(code)
            // rejects control, format (16) and surrogate (19) code points
            if (
                Character.isISOControl(code) ||
                    type == 16 ||
                    type == 19
            ) {
                return null
            }
            index += Character.charCount(code)
        }
        return cleaned
    }

    fun <T : Any> parseResponse(
        successStatus: Int,
        status: Int,
        contentType: String?,
        cacheControl: String?,
        contentEncoding: String?,
        body: ByteArray,
        convert: (Any?) -> T?,
    ): ApiResult {
        // Non-success statuses are never parsed as JSON, even when the body would be valid.
        if (status != successStatus) {
            val protocol = ErrorParser.classifyResponse(
                status,
                contentType,
                cacheControl,
                contentEncoding,
                body,
            )
            return RejectedResult(protocol)
        }
        var parsed: Any? = null
        // The body passes only at 131072 bytes or fewer, with a content type of exactly
        // "application/json" (a charset parameter fails), no-store caching and no content
        // encoding; otherwise parsed stays null and the result is INVALID.
        if (
            status == successStatus &&
            body.size <= 128 * 1024 &&
            contentType == "application/json" &&
            cacheControl == "no-store" &&
            contentEncoding.isNullOrEmpty()
        ) {
            val text = try {
                // A fresh decoder reports malformed input instead of replacing it, so invalid
                // UTF-8 gives null here rather than replacement characters.
                Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString()
            } catch (e: CharacterCodingException) {
                null
            }
            if (text != null) {
                parsed = try {
                    // the body must hold exactly one value with only whitespace around it
                    val reader = JsonReader(text)
                    reader.skipWhitespace()
                    val value = reader.readValue(0)
                    reader.skipWhitespace()
                    if (reader.position == text.length) value else null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
        // A converter that returns null for a value of the wrong shape ends in INVALID, the same
        // as a parse failure.
        val value = parsed?.let(convert)
        if (value != null) return ServerTime(value)
        return RejectedResult(ErrorCode.INVALID)
    }
}

/** [text] as a JSON string literal: quoted, with quotes, backslashes and control characters escaped. */
fun quoteJson(text: String): String = buildString {
    append('"')
    for (c in text) {
        when {
            c == '"' -> append("\\\"")
            c == '\\' -> append("\\\\")
            c == '\n' -> append("\\n")
            c == '\r' -> append("\\r")
            c == '\t' -> append("\\t")
            c < ' ' -> append("\\u%04x".format(c.code))
            else -> append(c)
        }
    }
    append('"')
}
