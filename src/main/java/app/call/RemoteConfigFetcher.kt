package app.call

import android.content.Context

// Consulta el endpoint de versión; solo acepta un JSON ASCII pequeño con respuesta 200.
class RemoteConfigFetcher(
    connectionFactory: Function1<Context?, kotlin.coroutines.Continuation<HttpConnection<HttpResponse>?>>,
) : HttpRequester<ApiResult>(
    connectionFactory = connectionFactory,
    decoder = RetryClient,
    timeout = 10000000000L,
    requestDefaults = 2000
) {
    @Volatile var lastStatusCode: Int? = null

    fun checkVersion(host: String?, path: String): ApiResult {
        val response = send(512, host, "GET", path, null)
        if (response != null) {
            if (response.status != 200) lastStatusCode = response.status
            val body = response.body
            if (response.status == 200 && body.size <= 512 && response.contentType == "application/json" &&
                response.contentEncoding.isNullOrEmpty()
            ) {
                // Solo se acepta texto ASCII.
                for (b in body) {
                    if (b < 0) return ErrorState.secondary
                }
                val match = VersionResponse.PATTERN.find(String(body, Charsets.UTF_8)) ?: return ErrorState.secondary
                val versionCode = match.groupValues[1].toInt()
                // Versiones hasta la 88 no cuentan como actualización.
                if (versionCode <= 88) return ErrorState.MESSAGE
                return UpdateAvailable(AvailableVersion(versionCode, match.groupValues[2], match.groupValues[3]))
            }
        }
        return ErrorState.secondary
    }
}
