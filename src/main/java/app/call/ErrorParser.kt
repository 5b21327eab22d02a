/*
 * Maps a non-success HTTP response to an ErrorCode only when its headers and body match one exact
 * expected envelope byte for byte; anything else is INVALID. ApiUtils.parseResponse calls
 * classifyResponse, and classify and toLinkStatus pass their arguments straight to it.
 */
package app.call

/** Parses fixed, low-cardinality server error envelopes without copying remote text. */
object ErrorParser {
    /**
     * Maps a status to its wire string and client code; statuses other than these and 202 or 204
     * yield INVALID.
     */
    val errorTable = listOf(
        400 to ("invalid_request" to ErrorCode.INVALID_REQUEST),
        401 to ("unauthorized" to ErrorCode.UNAUTHORIZED),
        403 to ("forbidden" to ErrorCode.FORBIDDEN),
        404 to ("not_found" to ErrorCode.NOT_FOUND),
        405 to ("method_not_allowed" to ErrorCode.METHOD_NOT_ALLOWED),
        409 to ("conflict" to ErrorCode.CONFLICT),
        410 to ("expired" to ErrorCode.EXPIRED),
        429 to ("quota_exceeded" to ErrorCode.QUOTA_EXCEEDED),
        503 to ("unavailable" to ErrorCode.UNAVAILABLE),
    ).toMap()

    fun classifyResponse(
        status: Int,
        contentType: String?,
        cacheControl: String?,
        contentEncoding: String?,
        body: ByteArray,
    ): ErrorCode {
        // Headers and size are checked before the status, with a 256-byte cap and the same
        // exact-match header rules as the success path.
        if (
            body.size > 256 ||
            contentType != "application/json" ||
            cacheControl != "no-store" ||
            !contentEncoding.isNullOrEmpty()
        ) {
            return ErrorCode.INVALID
        }
        // A 204 counts as ACKNOWLEDGED only with an empty body.
        if (status == 204) {
            return if (body.isEmpty()) ErrorCode.ACKNOWLEDGED else ErrorCode.INVALID
        }
        val (key, clientCode) = when (status) {
            202 -> "status" to ("accepted_volatile" to ErrorCode.ACCEPTED_VOLATILE)
            else -> "error" to (errorTable[status] ?: return ErrorCode.INVALID)
        }
        // For 404 this builds {"error":"not_found"}; the bytes must match exactly, so extra
        // spaces, other keys or reordered fields fail, and only one trailing newline is allowed.
        val expected = "{\"$key\":\"${clientCode.first}\"}"
        val expectedMatches =
            body.contentEquals(expected.toByteArray(Charsets.UTF_8)) ||
                body.contentEquals((expected + "\n").toByteArray(Charsets.UTF_8))
        return if (expectedMatches) clientCode.second else ErrorCode.INVALID
    }

    fun classify(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray) =
        classifyResponse(status, contentType, cacheControl, contentEncoding, body)

    fun toLinkStatus(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray) =
        classifyResponse(status, contentType, cacheControl, contentEncoding, body)
}
