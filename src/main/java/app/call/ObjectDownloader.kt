/*
 * Downloads an encrypted object in fixed-size chunks, retrying transient rejections, then decrypts
 * the whole ciphertext and acknowledges it. Each chunk comes from a fresh apiProvider call and is
 * appended to one buffer, which goes to AttachmentCipher.open only after the last chunk.
 */
package app.call

import app.chat.ui3.ObjectApiProvider
import app.util.ValuePair
import java.io.ByteArrayOutputStream
import java.io.IOException

internal object ObjectDownloader {

    private const val CHUNK_SIZE = 512 * 1024
    private const val MAX_ATTEMPTS = 4
    private const val RETRY_BASE_DELAY_MS = 700L

    /**
     * Descarga un objeto en trozos HTTP autenticados, con reintentos ante fallos
     * transitorios, y lo descifra. Devuelve (bytes, null) o (null, error).
     */
    @Throws(IOException::class)
    fun downloadAndDecrypte(
        session: ValuePair<String?, ObjectApiProvider>,
        header: FileObjectHeader,
    ): ValuePair<ByteArray?, DownloadError?> {
        // Without a delivery token, nothing is requested and the result is UNAVAILABLE.
        val deliveryToken = session.first ?: return ValuePair(null, DownloadError.UNAVAILABLE)
        val apiProvider = session.second
        val sleep: (Long) -> Unit = ::sleepQuietly
        val id = header.objectId
        val ciphertext = ByteArrayOutputStream(header.cipherSize.toInt())
        var offset = 0L
        while (offset < header.cipherSize) {
            // Chunks are 512 KiB except the last; for example, a 1,200,000-byte ciphertext is read
            // as 524288, 524288 and 151424 bytes.
            val length = minOf(CHUNK_SIZE.toLong(), header.cipherSize - offset).toInt()
            var result = apiProvider.invoke().downloadObjectChunk(deliveryToken, id, offset, length)
            var attempts = 1
            // Up to four calls per chunk: INVALID, UNAVAILABLE and QUOTA_EXCEEDED rejections wait
            // 700, 1400 and then 2100 ms before the next try, and any other result ends the loop
            // at once.
            while (attempts < MAX_ATTEMPTS) {
                val reason = (result as? ObjectDataResult.Rejected)?.reason
                val transient =
                    reason == ErrorCode.INVALID || reason == ErrorCode.UNAVAILABLE ||
                            reason == ErrorCode.QUOTA_EXCEEDED
                if (!transient) break
                sleep(RETRY_BASE_DELAY_MS * attempts)
                result = apiProvider.invoke().downloadObjectChunk(deliveryToken, id, offset, length)
                attempts += 1
            }
            val data = when (val chunk = result) {
                is ObjectDataResult.Data -> chunk.data
                is ObjectDataResult.Rejected -> {
                    val reason = chunk.reason
                    // Once retries run out, quota and transient codes map to UNAVAILABLE and any
                    // other rejection maps to REJECTED, aborting the whole download.
                    val error =
                        if (reason == ErrorCode.QUOTA_EXCEEDED) DownloadError.UNAVAILABLE
                        else if (reason != ErrorCode.INVALID && reason != ErrorCode.UNAVAILABLE) DownloadError.REJECTED
                        else DownloadError.UNAVAILABLE
                    return ValuePair(null, error)
                }
            }
            ciphertext.write(data.copyOf())
            offset += length
            if (header.cipherSize > 0) {
                val percent = (100 * offset / header.cipherSize).coerceIn(0L, 100L)
            }
        }
        // A ValidationException from decryption returns INVALID_CONTENT, and the acknowledgement
        // below is then never sent.
        val bytes = try {
            AttachmentCipher.open(ciphertext.toByteArray(), header)
        } catch (failure: ValidationException) {
            return ValuePair(null, DownloadError.INVALID_CONTENT)
        }
        // Acuse de recibo del objeto descargado.
        apiProvider.invoke().uploadObject(deliveryToken, id, "ack")
        return ValuePair(bytes, null)
    }

    /**
     * An interruption ends the wait early but sets the thread's interrupt flag again, so later
     * blocking calls can still see it.
     */
    private fun sleepQuietly(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
