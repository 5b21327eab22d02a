/*
 * Validates device-linking server responses. Two regexes match the exact JSON bodies expected for
 * a link code and for an approval. decodeBase64Strict rejects non-canonical Base64. evaluateCache
 * checks the status, the size and three header values, and returns a DeviceLinkFailure, or null
 * when every check passes.
 */
package app.call

import java.util.Base64

internal object PairingCodec {
    /**
     * Keys must appear in this order with no whitespace, and one trailing newline is allowed;
     * group 1 captures the 32-hex-digit link code.
     */
    internal val linkCodePattern: Regex = Regex("\\{\"expires_at\":\"[0-9TZ:+\\-]{20,25}\",\"link_code\":\"([0-9a-f]{32})\"\\}\\n?")
    /**
     * Groups capture approved, claimed, device_id (32 hex digits or empty), device_public_key and
     * key_package; the two Base64 groups still have to pass decodeBase64Strict.
     */
    internal val approvalPattern: Regex = Regex("\\{\"approved\":(true|false),\"claimed\":(true|false),\"device_id\":\"([0-9a-f]{32}|)\",\"device_public_key\":\"([A-Za-z0-9+/]*={0,2})\",\"expires_at\":\"[0-9TZ:+\\-]{20,25}\",\"key_package\":\"([A-Za-z0-9+/]*={0,2})\"\\}\\n?")

    // Accepts only canonical Base64: the decoded bytes must encode back to the same text
    internal fun decodeBase64Strict(value: kotlin.String): kotlin.ByteArray? {
        // An empty string yields an empty array, not null.
        if (value.isEmpty()) {
            return ByteArray(0)
        }
        val data = try {
            Base64.getDecoder().decode(value)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // The decoder accepts "QQ" without padding and returns one byte, but that byte re-encodes
        // as "QQ==", so the unpadded form is rejected.
        if (Base64.getEncoder().encodeToString(data) != value) {
            return null
        }
        return data
    }

    internal fun evaluateCache(
        expected_status: kotlin.Int,
        actual_status: kotlin.Int,
        cache_control: kotlin.String?,
        pragma: kotlin.String?,
        vary: kotlin.String?,
        body: kotlin.ByteArray,
        max_bytes: kotlin.Int,
    ): DeviceLinkFailure? {
        // When the status differs, ErrorParser classifies the response, and the size and header
        // checks do not run.
        if (actual_status != expected_status) {
            return DeviceLinkFailure(ErrorParser.classifyResponse(actual_status, cache_control, pragma, vary, body))
        }
        if (body.size > max_bytes) {
            return this.invalidResult()
        }
        // Since && binds tighter than ||, vary passes only when it is null or empty.
        if (cache_control != "application/json" || pragma != "no-store" || vary != null && vary.length != 0) {
            return this.invalidResult()
        }
        return null
    }

    internal fun invalidResult(): DeviceLinkFailure {
        return DeviceLinkFailure(ErrorCode.INVALID)
    }
}
