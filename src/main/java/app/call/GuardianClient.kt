/*
 * Builds guardian control-plane requests on HttpRequester, supplying the device's elapsed-realtime
 * nanosecond clock. Each method validates its ids or PIN first, sends through the inherited send
 * and turns a null reply into INVALID. Calls that return data pass the reply fields and a parser
 * to ResponsePatterns.parseResponse; calls that only act return the ErrorCode from
 * ErrorParser.classifyResponse.
 */
package app.call

import android.os.SystemClock
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Guardian control-plane operations over an authenticated HTTP request.
 */
class GuardianClient(
    connectionFactory: (URL) -> HttpsURLConnection
) : HttpRequester(connectionFactory, { SystemClock.elapsedRealtimeNanos() }, 10_000_000_000L, 2000) {

    /** POST /v1/guardian/pairings/{id}/check: the pairing's guardian and whether it needs a PIN ([PairingCheck]). */
    fun checkPairing(toAccountId: String, pairingId: String, totpToken: String?): ApiResult {
        // An id failing IdValidator gets one more chance through LinkStartResult.normalizeId; a
        // null result rejects before any request.
        val t = (if (IdValidator.isValid(pairingId)) pairingId else LinkStartResult.normalizeId(pairingId))
            ?: return RejectedResult6(ErrorCode.INVALID)
        // A supplied token must pass the PIN rule; a null token means the request has no body.
        if (totpToken != null && !isValidPin(totpToken)) return RejectedResult6(ErrorCode.INVALID)
        val path = "/v1/guardian/pairings/$t/check"
        // The PIN is only digits after the check above, so it goes into the JSON without escaping.
        val body = if (totpToken != null) {
            "{\"pin\":\"$totpToken\"}\n".toByteArray(qa.a_2.b)
        } else {
            null
        }
        val rsp = send(8192, toAccountId, "POST", path, body)
            ?: return RejectedResult6(ErrorCode.INVALID)
        return ResponsePatterns.parseResponse(
            200, rsp.status, rsp.contentType, rsp.cacheControl, rsp.contentEncoding, rsp.body, ::parsePairingCheck
        )
    }

    fun getApprovals(fromAccountId: String): ApiResult {
        val rsp = send(8192, fromAccountId, "GET", "/v1/guardian/approvals", null)
            ?: return RejectedResult6(ErrorCode.INVALID)
        return ResponsePatterns.parseResponse(
            200, rsp.status, rsp.contentType, rsp.cacheControl, rsp.contentEncoding, rsp.body, ResponseParser(1)
        )
    }

    fun submitWithIds(
        fromAccountId: String,
        method: String,
        path: String,
        vararg ids: String?
    ): ErrorCode {
        // Every id must pass IdValidator before anything is sent; the ids are only checked, not
        // used to build the request.
        for (id in ids) if (!IdValidator.isValid(id)) return ErrorCode.INVALID
        val rsp = send(256, fromAccountId, method, path, null)
            ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(rsp.status, rsp.contentType, rsp.cacheControl, rsp.contentEncoding, rsp.body)
    }

    fun submitBody(
        fromAccountId: String,
        method: String,
        path: String,
        envelope: String
    ): ErrorCode {
        // The envelope is encoded with qa.a_2.b and sent unchanged as the body.
        val b = envelope.toByteArray(qa.a_2.b)
        val rsp = send(256, fromAccountId, method, path, b)
            ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(rsp.status, rsp.contentType, rsp.cacheControl, rsp.contentEncoding, rsp.body)
    }

    /** [submitBody] under the name the update request calls it by. */
    fun send(fromAccountId: String, method: String, path: String, envelope: String): ErrorCode =
        submitBody(fromAccountId, method, path, envelope)

    companion object {
        // {"expires_at":…,"guardian_account_id":…,"needs_pin":…}
        private fun parsePairingCheck(raw: String): PairingCheck? = ResponsePatterns.NEEDS_PIN_TOKEN.matchEntire(raw)?.let {
            // Group 2 fills PairingCheck's first field and group 1 its second; needs_pin is true
            // only for the exact text true.
            PairingCheck(it.groupValues[2], it.groupValues[1], it.groupValues[3] == "true")
        }

        /** A PIN is 4 to 8 ASCII digits. */
        @JvmStatic
        fun isValidPin(pin: String): Boolean =
            pin.length in 4 until 9 &&
                pin.all { it in '0'..'9' }
    }
}
