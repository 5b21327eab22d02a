/*
 * Encrypts an attachment under a fresh random key and decrypts it again, checking every stored
 * size and hash. seal returns the ciphertext together with a FileObjectHeader that holds the key,
 * both sizes and the ciphertext's SHA-256. open takes that header back and rejects any mismatch,
 * both before and after decryption. Both directions bind the ciphertext to the object id through
 * the associated data.
 */
package app.call

import app.util.ValuePair
import com.google.crypto.tink.subtle.AesGcmHkdfStreaming
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object AttachmentCipher {
    private val random = SecureRandom()
    val MAGIC = byteArrayOf(0x43, 0x4F, 0x41, 0x54)

    @Throws(NoSuchAlgorithmException::class, ValidationException::class)
    fun seal(
        plain: ByteArray,
        objectId: String,
        context: AttachmentContext?,
        name: String?,
        mime: String?
    ): ValuePair<ByteArray, FileObjectHeader> {
        // The cap is 16,777,216 bytes (16 MiB). An input of exactly that size is still accepted,
        // and open enforces the same cap on its output.
        if (plain.size > 16_777_216) throw ValidationException("attachment too large")
        if (!ObjectIdValidator.matches(objectId)) throw ValidationException("invalid object id")
        // A new 32-byte key is made on each call and is returned only inside the header, so the
        // header is needed to open the attachment.
        val key = ByteArray(32)
        random.nextBytes(key)
        val sealed = try {
            val output = ByteArrayOutputStream()
            // The object id is part of the associated data, so ciphertext opened under a different
            // id fails authentication.
            streaming(key).newEncryptingStream(
                output,
                "relaynest.attachment.v1:$objectId".toByteArray(Charsets.UTF_8)
            ).use { sealedOutput -> sealedOutput.write(plain, 0, plain.size) }
            // This is read only after use has closed the encrypting stream, which is when the
            // final segment is written.
            output.toByteArray()
        } catch (_: GeneralSecurityException) {
            throw ValidationException("seal failed")
        } catch (_: IOException) {
            throw ValidationException("seal failed")
        }
        // The hash covers the ciphertext, which lets open reject altered bytes before it tries to
        // decrypt them.
        val digest = MessageDigest.getInstance("SHA-256").digest(sealed)
        val header = try {
            FileObjectHeader(
                context,
                objectId,
                key,
                plain.size.toLong(),
                sealed.size.toLong(),
                digest,
                name,
                mime
            )
        } catch (_: IllegalArgumentException) {
            // Any IllegalArgumentException raised while building the header surfaces as a
            // ValidationException.
            throw ValidationException("invalid attachment metadata")
        }
        return ValuePair(sealed, header)
    }

    /** AES-256-GCM-HKDF-SHA256 streaming with 64 KiB ciphertext segments; the aad also keys the HKDF. */
    private fun streaming(key: ByteArray) = AesGcmHkdfStreaming(key, "HmacSha256", 32, 65_536, 0)

    fun open(sealed: ByteArray, header: FileObjectHeader): ByteArray {
        if (sealed.size.toLong() != header.cipherSize) throw ValidationException("length mismatch")
        val digest = MessageDigest.getInstance("SHA-256").digest(sealed)
        if (!MessageDigest.isEqual(digest, header.digest)) throw ValidationException("digest mismatch")
        val plain = try {
            val cipher = streaming(header.key).newDecryptingStream(
                ByteArrayInputStream(sealed),
                "relaynest.attachment.v1:${header.objectId}".toByteArray(Charsets.UTF_8)
            )
            val output = ByteArrayOutputStream()
            cipher.use { stream ->
                val chunk = ByteArray(8192)
                while (true) {
                    val produced = stream.read(chunk, 0, chunk.size)
                    if (produced < 0) break
                    // The cap is checked before writing. For example, with 16,773,120 bytes
                    // buffered, an 8,192-byte chunk reaches 16,781,312 and throws.
                    if (output.size() + produced > 16_777_216) throw ValidationException("plaintext exceeds cap")
                    output.write(chunk, 0, produced)
                }
            }
            output.toByteArray()
        } catch (error: ValidationException) {
            throw error
        } catch (_: GeneralSecurityException) {
            throw ValidationException("open failed")
        } catch (_: IOException) {
            throw ValidationException("open failed")
        }
        if (plain.size.toLong() != header.plainSize) throw ValidationException("plain size mismatch")
        return plain
    }
}
