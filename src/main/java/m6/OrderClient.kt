package m6

import android.content.Context
import app.call.HttpResponse
import app.call.ProtocolCodec
import app.chat.ui3.AppText
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The shop's client (orders by bank transfer, their state and receipts), which ChatTask 9 calls and
 * the tree holds no body for, written from that call: one request over HTTPS to the app's server
 * address (the "server" setting's base_url), with the order's [token] as its bearer, read within
 * [timeoutSeconds]. A response is at most 64 KiB; a redirect or a failure gives none.
 */
class OrderClient(private val timeoutSeconds: Int) {
    companion object {
        private const val MAX_BYTES = 65536

        @JvmStatic
        fun call(client: OrderClient, method: String, path: String, body: ByteArray?, contentType: String?, token: String?): HttpResponse? {
            val context = AppText.appContext ?: return null
            val base = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("base_url", "") ?: ""
            if (!ProtocolCodec.isValidHttpsUrl(base)) return null
            var connection: HttpsURLConnection? = null
            return try {
                connection = URL(base.trimEnd('/') + path).openConnection() as HttpsURLConnection
                connection.requestMethod = method
                connection.instanceFollowRedirects = false
                connection.useCaches = false
                connection.connectTimeout = 3000
                connection.readTimeout = client.timeoutSeconds * 1000
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Accept-Encoding", "identity")
                if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
                if (body != null) {
                    connection.setRequestProperty("Content-Type", contentType ?: "application/json")
                    connection.doOutput = true
                    connection.setFixedLengthStreamingMode(body.size)
                    connection.outputStream.use { it.write(body) }
                }
                val status = connection.responseCode
                if (status in 300..399 || connection.contentLengthLong > MAX_BYTES) return null
                val stream = if (status >= 400) connection.errorStream else connection.inputStream
                val bytes = ByteArrayOutputStream()
                stream?.use { input ->
                    val chunk = ByteArray(8192)
                    while (true) {
                        val read = input.read(chunk)
                        if (read < 0) break
                        if (bytes.size() + read > MAX_BYTES) return null
                        bytes.write(chunk, 0, read)
                    }
                }
                HttpResponse(status, connection.contentType, connection.getHeaderField("Cache-Control"), connection.contentEncoding, bytes.toByteArray())
            } catch (e: IOException) {
                null
            } finally {
                connection?.disconnect()
            }
        }
    }
}
