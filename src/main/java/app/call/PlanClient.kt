package app.call

import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.functions.Function5

/**
 * Cliente del endpoint de plan.
 *
 * Pide /v1/plans/mine y, si no existe, recurre a /v1/account/entitlement.
 */
class PlanClient(
    private val clock: Function0<Long>,
    private val transport: Function1<URL, HttpsURLConnection>
) : HttpRequester(transport, clock, 10_000_000_000L, 2000) {
    constructor(transport: Function1<URL, HttpsURLConnection>) : this(
        ElapsedRealtimeNanos2,
        transport
    )

    /** Pide el plan de [accountId]; ante NOT_FOUND usa el endpoint de entitlement. */
    fun fetchPlan(accountId: String): Base {
        val plan = request(accountId, "/v1/plans/mine", EntitlementDecoder())
        if (plan is RejectedResult6 && plan.value === ErrorCode.NOT_FOUND) return PlanClient(
            clock,
            transport
        ).request(accountId, "/v1/account/entitlement", EntitlementDecoder())
        return plan
    }

    fun request(
        accountId: String,
        path: String,
        decoder: Function5<Int, String?, String?, String?, ByteArray, Base>
    ): Base {
        val resp = send(
            32768, accountId, "GET", path, null
        ) ?: return RejectedResult6(
            ErrorCode.INVALID
        )
        return decoder(resp.status, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }
}
