package app.call

import java.net.URL
import javax.net.ssl.HttpsURLConnection

// Consulta el endpoint de versión; solo acepta un JSON ASCII pequeño con respuesta 200.
class RemoteConfigFetcher(
    connectionFactory: (URL) -> HttpsURLConnection,
) : HttpRequester(
    connectionFactory,
    ElapsedRealtimeNanos,
    10000000000L,
    2000
) {
    @Volatile var lastStatusCode: Int? = null

    /** [ErrorState.primary] when the check fails, [ErrorState.secondary] when no newer version is offered. */
    fun checkVersion(host: String, path: String): ApiResult {
        val response = send(512, host, "GET", path, null)
        if (response != null) {
            if (response.status != 200) lastStatusCode = response.status
            val body = response.body
            if (response.status == 200 && body.size <= 512 && response.contentType == "application/json" &&
                response.contentEncoding.isNullOrEmpty()
            ) {
                // Solo se acepta texto ASCII.
                for (b in body) {
                    if (b < 0) return ErrorState.primary
                }
                val match = VersionPatterns.versionPattern.find(String(body, Charsets.UTF_8)) ?: return ErrorState.primary
                val versionCode = match.groupValues[1].toInt()
                // Versiones hasta la 88 no cuentan como actualización.
                if (versionCode <= 88) return ErrorState.secondary
                return UpdateAvailable(Available(versionCode, match.groupValues[2], match.groupValues[3]))
            }
        }
        return ErrorState.primary
    }
}
