package app.call

import android.os.SystemClock
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import app.chat.ui3.SwitchFunction

/**
 * Guardian control-plane operations over an authenticated HTTP request.
 */
class GuardianClient(
    connectionFactory: (URL) -> HttpsURLConnection
) : HttpRequester(connectionFactory, { SystemClock.elapsedRealtimeNanos() }, 10_000_000_000L, 2000) {

    fun addAccountTitle(toAccountId: String, pairingId: String, totpToken: String?): ContactDecl {
        val t = (if (IdValidator.isValid(pairingId)) pairingId else LinkStartResult.normalizeId(pairingId))
            ?: return DeviceInfo<Nothing>(ErrorCode.INVALID)
        if (totpToken != null && !isValidPin(totpToken)) return DeviceInfo<Nothing>(ErrorCode.INVALID)
        val path = "/v1/guardian/pairings/$t/check"
        val body = if (totpToken != null) {
            "{\"pin\":\"$totpToken\"}\n".toByteArray(qa.a_2.b)
        } else {
            null
        }
        val rsp = send(8192, toAccountId, "POST", path, body)
            ?: return DeviceInfo<Nothing>(ErrorCode.INVALID)
        return ProbeChain.parseResponse(
            200, rsp.status, rsp.contentType, rsp.requestId, rsp.retryAfter, rsp.body, SwitchFunction(28)
        )
    }

    fun getApprovals(fromAccountId: String): ContactDecl {
        val rsp = send(8192, fromAccountId, "GET", "/v1/guardian/approvals", null)
            ?: return DeviceInfo<Nothing>(ErrorCode.INVALID)
        return ProbeChain.parseResponse(
            200, rsp.status, rsp.contentType, rsp.requestId, rsp.retryAfter, rsp.body, SwitchLambda(1)
        )
    }

    fun submitWithIds(
        fromAccountId: String,
        method: String,
        path: String,
        vararg ids: String
    ): ErrorCode {
        for (id in ids) if (!IdValidator.isValid(id)) return ErrorCode.INVALID
        val rsp = send(256, fromAccountId, method, path, null)
            ?: return ErrorCode.INVALID
        return DeviceTable.classifyResponse(rsp.status, rsp.contentType, rsp.requestId, rsp.retryAfter, rsp.body)
    }

    fun submitTHIRD(
        fromAccountId: String,
        method: String,
        path: String,
        envelope: String
    ): ErrorCode {
        val b = envelope.toByteArray(qa.a_2.b)
        val rsp = send(256, fromAccountId, method, path, b)
            ?: return ErrorCode.INVALID
        return DeviceTable.classifyResponse(rsp.status, rsp.contentType, rsp.requestId, rsp.retryAfter, rsp.body)
    }

    companion object {
        /** A PIN is 4 to 8 ASCII digits. */
        @JvmStatic
        fun isValidPin(pin: String): Boolean =
            pin.length in 4 until 9 &&
                pin.all { it in '0'..'9' }
    }
}
