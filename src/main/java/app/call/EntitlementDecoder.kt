package app.call

import kotlin.jvm.functions.Function5

/**
 * Referencia a decodeEntitlement: decodifica la respuesta del endpoint de plan.
 */
class EntitlementDecoder : Function5<Int, String?, String?, String?, ByteArray, Base> {
    override fun invoke(status: Int, body: String?, allow: String?, retryAfter: String?, raw: ByteArray): Base {
        return ProtocolCodec.parseJsonResponse(200, status, body, allow, retryAfter, raw, ResponseParser(22))
    }
}
