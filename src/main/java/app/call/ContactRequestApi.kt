/*
 * Sends authenticated HTTPS requests to contact endpoints through RemoteApi's raw call and turns
 * each response into an ErrorCode or a parsed ProtocolCodec.
 */
package app.call

import android.os.SystemClock

internal class ContactRequestApi(connectionFactory: (java.net.URL) -> javax.net.ssl.HttpsURLConnection) :
    RemoteApi(connectionFactory, SystemClock::elapsedRealtimeNanos, 10_000_000_000L, 2000, 0) {

    /** DELETE /v1/contacts/requests/{accountId}. */
    fun deleteContactRequest(deliveryToken: String?, accountId: String): ErrorCode =
        if (!ObjectIdValidator.matches(accountId)) ErrorCode.INVALID
        else sendRequest(deliveryToken, "DELETE", "/v1/contacts/requests/$accountId", null)

    fun sendRequest(
        deliveryToken: String?, method: String, path: String, body: ByteArray?,
    ): ErrorCode {
        // A null from raw is reported as INVALID, the same code as a bad account id.
        val response = raw(
            deliveryToken = deliveryToken, method = method, path = path,
            body = body, expectedBodySize = 256,
        ) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(
            response.code, response.contentType, response.cacheControl,
            response.contentEncoding, response.body,
        )
    }

    /** GET autenticado; la respuesta la interpreta ListResponseParser según mediaType. */
    fun fetchContact(deliveryToken: String?, path: String?, mediaType: String?): ProtocolCodec {
        val response = raw(
            deliveryToken = deliveryToken, method = "GET", path = path,
            body = null, expectedBodySize = 36064,
        ) ?: return RejectedResult(ErrorCode.INVALID)
        // A null mediaType becomes an empty string before parsing; status, headers and body go to
        // the parser unchanged.
        return ListResponseParser.parseListResponse(
            mediaType.orEmpty(), response.code, response.contentType, response.cacheControl,
            response.contentEncoding, response.body,
        )
    }
}
