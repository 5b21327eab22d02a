/*
 * Keeps one random 256-bit AES data key on disk, wrapped with AES-GCM under a key-encryption key
 * from the caller. If the file exists, it checks the fixed layout and header, then unwraps the key
 * with the same associated data. Otherwise it generates a key, wraps it, and publishes the file by
 * writing a temporary copy and renaming it atomically. The key provider is called once on either
 * path.
 */
package app.call

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object DataKeys {

    @JvmField
    val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(),
        'D'.code.toByte(), 'K'.code.toByte())
    /**
     * Associated data for the wrap; decrypting with any other value fails the tag check.
     */
    val DATA_KEY_AAD = "chatoperia.datakey.v2".toByteArray(Charsets.UTF_8)

    /**
     * Loads the random data key from `datakey.v2`, creating it on
     * first use. [keyProvider] returns the key-encryption key that
     * wraps or unwraps the stored data key.
     */
    fun loadOrCreateKey(dir: File, keyProvider: () -> SecretKey): SecretKeySpec {
        val random = SecureRandom()
        val file = File(dir, "datakey.v2")
        if (file.isFile) {
            val wrapped = file.readBytes()
            val kek = keyProvider()
            // magic, IV length, 12-byte IV, then the 32-byte key with its 16-byte tag
            if (wrapped.size != MAGIC.size + 1 + 12 + 48) {
                throw FetchException("data key file malformed")
            }
            val body = ByteBuffer.wrap(wrapped)
            val magic = ByteArray(MAGIC.size)
            body.get(magic)
            // The IV length byte is read unsigned and must be 12, matching what the create path
            // writes.
            if (!magic.contentEquals(MAGIC) || (body.get().toInt() and 0xFF) != 12) {
                throw FetchException("data key file malformed")
            }
            val iv = ByteArray(12)
            body.get(iv)
            val encrypted = ByteArray(body.remaining())
            body.get(encrypted)
            val raw = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, kek, GCMParameterSpec(128, iv))
                cipher.updateAAD(DATA_KEY_AAD)
                cipher.doFinal(encrypted)
            } catch (e: AEADBadTagException) {
                throw FetchException("data key authentication failed")
            }
            return SecretKeySpec(raw, "AES")
        }
        val key = ByteArray(32).also { random.nextBytes(it) }
        val kek = keyProvider()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher picks a fresh random one, which is read back and stored.
        cipher.init(Cipher.ENCRYPT_MODE, kek)
        cipher.updateAAD(DATA_KEY_AAD)
        val iv = cipher.iv
        require(iv.size == 12) { "unexpected IV length" }
        // The output is the 32 key bytes plus the 16-byte tag, which is the 48 the load path
        // expects.
        val encrypted = cipher.doFinal(key)
        val out = ByteBuffer.allocate(MAGIC.size + 1 + iv.size + encrypted.size)
            .put(MAGIC)
            .put(iv.size.toByte())
            .put(iv)
            .put(encrypted)
            .array()
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("cannot create key directory")
        }
        // The rename means a reader sees either no file or a complete one, and REPLACE_EXISTING
        // overwrites a leftover.
        val tmp = File(dir, "datakey.v2.tmp")
        tmp.writeBytes(out)
        try {
            Files.move(tmp.toPath(), file.toPath(),
                StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: AtomicMoveNotSupportedException) {
            // When the rename cannot be atomic, nothing is persisted and no key is returned.
            tmp.delete()
            throw IOException("atomic rename unsupported", e)
        }
        return SecretKeySpec(key, "AES")
    }
}
