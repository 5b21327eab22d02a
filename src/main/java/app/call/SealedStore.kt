/*
 * Stores named byte blobs as AES-GCM encrypted files named <name>.sealed in one directory. Each
 * record holds a four-byte magic, version 1, the IV length, a 12-byte IV and the ciphertext. The
 * name is bound in as associated data, so a record copied under another name fails to decrypt.
 * write enforces the size cap and a total quota, then lands the file through a temporary file and
 * an atomic rename. read checks the header and decrypts with the primary key, falling back to the
 * fallback key and re-sealing under the primary one.
 */
package app.call

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SealedStore(
    val directory: File,
    private val primaryKey: SecretKey,
    maxSize: Int,
    quotaBytes: Long,
    private val fallbackKey: SecretKey? = null,
) : Clearable {
    val maxSize: Int
    private val quotaBytes: Long

    init {
        require(primaryKey.algorithm == "AES") { "AES key required" }
        this.maxSize = maxSize
        this.quotaBytes = quotaBytes
    }

    override fun clear() {
        directory.listFiles()?.forEach { file ->
            if (file.name.endsWith(".sealed") || file.name.endsWith(".tmp")) file.delete()
        }
    }

    fun write(plaintext: ByteArray, name: String) {
        require(namePattern.matches(name)) { "invalid sealed name" }
        require(plaintext.size <= maxSize) { "content exceeds the size cap" }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is supplied, so the cipher generates one; the check below requires the 12-byte
        // length that read expects.
        cipher.init(Cipher.ENCRYPT_MODE, primaryKey)
        cipher.updateAAD("$AAD_PREFIX:$name".toByteArray(Charsets.UTF_8))
        val iv = cipher.iv
        require(iv.size == 12) { "unexpected IV length" }
        val ciphertext = cipher.doFinal(plaintext)
        // A record is 18 header bytes plus the plaintext plus a 16-byte tag, so 100 bytes of
        // plaintext take 134 bytes.
        val record = ByteBuffer.allocate(MAGIC.size + 2 + iv.size + ciphertext.size).put(MAGIC).put(1.toByte()).put(iv.size.toByte()).put(iv).put(ciphertext)
        if (!directory.isDirectory && !directory.mkdirs()) throw IOException("cannot create store directory")
        val destination = File(directory, "$name.sealed")
        // Long.MAX_VALUE turns the quota check off.
        if (quotaBytes != Long.MAX_VALUE) {
            val existing = directory.listFiles()
                ?.filter { it.name.endsWith(".sealed") }
                ?.sumOf { it.length() }
                ?: 0L
            // The file being replaced no longer counts toward the quota. With a quota of 1000 and
            // 900 bytes stored, of which 200 belong to this name, a 250-byte record totals 950 and
            // passes.
            val priorLength = if (destination.isFile) destination.length() else 0L
            if (existing - priorLength + record.capacity() > quotaBytes) throw SyncException("store quota exceeded")
        }
        // The temporary file sits in the same directory so the move is a rename; if atomic
        // renaming is unsupported, the temporary file is deleted and an IOException is thrown.
        val temporary = File(directory, "$name.tmp")
        temporary.writeBytes(record.array())
        try {
            Files.move(temporary.toPath(), destination.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: AtomicMoveNotSupportedException) {
            temporary.delete()
            throw IOException("atomic rename unsupported", e)
        }
    }

    fun delete(name: String) {
        require(namePattern.matches(name)) { "invalid sealed name" }
        File(directory, "$name.sealed").delete()
        File(directory, "$name.tmp").delete()
    }

    fun read(name: String): ByteArray? {
        require(namePattern.matches(name)) { "invalid sealed name" }
        val file = File(directory, "$name.sealed")
        if (!file.isFile) return null
        // A valid record is at most maxSize plus 34 bytes, so the 64-byte margin rejects only
        // files larger than any write could make.
        if (file.length() > maxSize + 64) throw FetchException("oversized file")
        val record = ByteBuffer.wrap(file.readBytes())
        if (record.remaining() < MAGIC.size + 2) throw FetchException("truncated file")
        val magic = ByteArray(MAGIC.size)
        record.get(magic)
        if (!magic.contentEquals(MAGIC) || record.get().toInt() != 1) throw FetchException("bad header")
        val ivLength = record.get().toInt() and 0xff
        // Beyond the IV, at least the 16-byte tag must remain.
        if (ivLength != 12 || record.remaining() < ivLength + 16) throw FetchException("bad iv")
        val iv = ByteArray(ivLength)
        record.get(iv)
        val ciphertext = ByteArray(record.remaining())
        record.get(ciphertext)
        return try {
            decrypt(primaryKey, name, iv, ciphertext)
        } catch (_: AEADBadTagException) {
            val key = fallbackKey ?: throw FetchException("authentication failed")
            val plaintext = try {
                decrypt(key, name, iv, ciphertext)
            } catch (_: AEADBadTagException) {
                throw FetchException("authentication failed")
            }
            // Plaintext recovered with the fallback key is rewritten under the primary key; any
            // IOException or IllegalArgumentException from that rewrite is swallowed so the data
            // is still returned.
            try {
                write(plaintext, name)
            } catch (_: IOException) {
                // Re-sealing under the primary key is best effort.
            } catch (_: IllegalArgumentException) {
            }
            plaintext
        }
    }

    companion object {
        private val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'S'.code.toByte(), 'S'.code.toByte())
        private const val AAD_PREFIX = "chatoperia.sealed.v1"
        /**
         * Lowercase letters, digits and underscores only, so names contain no separators or dots
         * and map to files directly inside directory.
         */
        val namePattern = Regex("[a-z0-9_]{1,64}")

        private fun decrypt(
            key: SecretKey,
            name: String,
            iv: ByteArray,
            ciphertext: ByteArray,
        ): ByteArray {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
            cipher.updateAAD("$AAD_PREFIX:$name".toByteArray(Charsets.UTF_8))
            return cipher.doFinal(ciphertext)
        }
    }
}
