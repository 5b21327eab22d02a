/*
 * Downloads an APK over HTTPS into a given file and returns that file only if the response passes
 * every check: status 200, the APK content type, no content encoding, a declared length between 1
 * byte and 256 MiB, a total time of at most 600 seconds, a body exactly the declared length and a
 * SHA-256 digest matching the expected hex. On any failure it deletes the file and returns null.
 * downloadApk casts the two fields to a URL-opening function and a time function, which the
 * constructor taking an OpenUrlReference supplies.
 */
package app.updater

import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.NanoTimeFunction
import qa.j_2
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import javax.net.ssl.HttpsURLConnection

class RetryingRequest {
  /**
   * Records the last non-200 status seen; volatile so other threads read the latest value.
   */
  @Volatile
  var responseCode: Any? = null

  /** [responseCode] under the name the update download reads it by. */
  val lastStatusCode: Any?
    get() = responseCode

  // Holds the name or the connection factory, depending on the constructor used
  val connectionFactory: Any
  // Holds a lock object or the nanosecond time source, depending on the constructor used
  val timeSource: Any

  constructor(
    name: String,
    cls: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<*>?,
    httpRequest: ia.b_2<android.content.Context, List<androidx.datastore.core.DataMigration<*>>>,
    scope: sa.v
  ) {
    connectionFactory = name
    timeSource = Any()
  }

  fun downloadApk(s: String, file: File, expectedSha256: String): File? {
    var connection: HttpURLConnection? = null
    try {
      val url = URL("${j_2.T0(s, '/')}${ChatMemberLoader.updateEndpoints.value as String}")
      connection = @Suppress("UNCHECKED_CAST") (connectionFactory as (URL) -> HttpsURLConnection).invoke(url)
      // Rejects a connection whose URL differs from the one requested.
      if (connection.url.toExternalForm() != url.toExternalForm()) return null
      connection.requestMethod = "GET"
      connection.instanceFollowRedirects = false
      connection.useCaches = false
      connection.connectTimeout = 5_000
      connection.readTimeout = 15_000
      // With redirects off and an identity encoding, the bytes read are the raw body that the
      // declared length and digest describe.
      connection.setRequestProperty("Accept-Encoding", "identity")
      val code = connection.responseCode
      if (code != 200) responseCode = code
      if (code != 200 || connection.contentType != "application/vnd.android.package-archive"
        || !connection.contentEncoding.isNullOrEmpty()
      ) { return null }
      val declaredLength = connection.contentLengthLong
      // At most 256 MiB
      if (declaredLength <= 0 || declaredLength > 268_435_456L) return null
      file.parentFile?.mkdirs()
      val digest = MessageDigest.getInstance("SHA-256")
      val startTime = ((timeSource as Function0<*>).invoke() as Number).toLong()
      var bytesCopied = 0L
      connection.inputStream.use { input ->
        file.outputStream().use { output ->
          val buffer = ByteArray(32 * 1024)
          while (true) {
            // Give up after 600 seconds, measured in nanoseconds
            if (((timeSource as Function0<*>).invoke() as Number).toLong() - startTime > 600_000_000_000L) { file.delete(); return null }
            val read = input.read(buffer)
            if (read < 0) break
            bytesCopied += read.toLong()
            // Stops as soon as the body outgrows its declared length, so the file never holds more
            // than that.
            if (bytesCopied > declaredLength) { file.delete(); return null }
            digest.update(buffer, 0, read)
            output.write(buffer, 0, read)
          }
        }
      }
      // A body shorter than declared also fails here, even if its digest matched.
      if (bytesCopied != declaredLength || !ChatMemberLoader.matchesHexDigest(digest.digest(), expectedSha256)) {
        file.delete(); return null
      }
      return file
    } catch (e: Exception) {
      // Any exception also removes the partial file.
      file.delete(); return null
    } finally {
      try { connection?.disconnect() } catch (ignored: Exception) {}
    }
  }

  constructor(factory: (URL) -> HttpsURLConnection) {
    connectionFactory = factory
    timeSource = NanoTimeFunction
  }
}
