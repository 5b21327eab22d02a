package app.call

import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64

/** The server's challenge to a phone that links with a code: the account and device ids it will have, and the nonce it signs. */
class LinkChallenge(val accountId: String, val challengeId: String, val deviceId: String, val nonce: ByteArray) : LinkStartResult()

/** Reads the answer to POST /v1/lab/register/link/start (LinkRegistrationClient.startLink). */
object LinkStartResponse {
    /** A [LinkChallenge] from a 200 answer as ChallengePatterns describes it; a [DeviceLinkFailure] otherwise. */
    fun parse(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray): LinkStartResult {
        if (status != 200 || body.size > 512 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) {
            return DeviceLinkFailure(ErrorCode.INVALID)
        }
        val match = ChallengePatterns.challengePattern.matchEntire(String(body, Charsets.UTF_8))
            ?: return DeviceLinkFailure(ErrorCode.INVALID)
        val nonce = Base64.getDecoder().decode(match.groupValues[4])
        return LinkChallenge(match.groupValues[1], match.groupValues[2], match.groupValues[3], nonce)
    }
}

/** Reads the answer to POST /v1/lab/register/link/finish (LinkRegistrationClient.finishLinkRegistration). */
object LinkResult {
    private val SESSION = Regex("\\{\"expires_at\":\"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)\",\"token\":\"([0-9a-f]{64})\"\\}\\n?")

    /**
     * The session token and its expiry of a 200 answer, in the shape of the server's other token
     * answers ({"expires_at","token"}) with a session token's 64 hex digits, as an [ApiSuccess]; the
     * server's status code as a [RejectedResult6] otherwise.
     */
    fun fromResponse(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray): ApiResult {
        if (status != 200) return RejectedResult6(ErrorParser.classifyResponse(status, contentType, cacheControl, contentEncoding, body))
        if (body.size > 512 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) return RejectedResult6(ErrorCode.INVALID)
        val match = SESSION.matchEntire(String(body, Charsets.UTF_8)) ?: return RejectedResult6(ErrorCode.INVALID)
        val expires = try {
            Instant.parse(match.groupValues[1]).toEpochMilli()
        } catch (e: DateTimeParseException) {
            return RejectedResult6(ErrorCode.INVALID)
        }
        return ApiSuccess(expires to match.groupValues[2])
    }
}
