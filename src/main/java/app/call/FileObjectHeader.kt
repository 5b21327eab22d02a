package app.call

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * What a recipient needs to fetch and open an attachment: the object id, its 32-byte key, the
 * plaintext and ciphertext sizes, the SHA-256 of the ciphertext, and the file name and type
 * (each at most 128 UTF-8 bytes, as the "COAT" manifest stores them).
 */
class FileObjectHeader(
    val context: AttachmentContext?,
    val objectId: String,
    key: ByteArray,
    val plainSize: Long,
    val cipherSize: Long,
    digest: ByteArray,
    val name: String?,
    val mime: String?,
) {
    val key: ByteArray = key.copyOf()
    val digest: ByteArray = digest.copyOf()

    init {
        require(ObjectIdValidator.matches(objectId)) { "invalid object id" }
        require(key.size == 32 && digest.size == 32) { "invalid key or digest" }
        require(plainSize >= 0 && cipherSize >= 0) { "invalid size" }
        require((name?.toByteArray(Charsets.UTF_8)?.size ?: 0) <= 128) { "name too long" }
        require((mime?.toByteArray(Charsets.UTF_8)?.size ?: 0) <= 128) { "mime type too long" }
    }

    /** The "COAT" manifest, as ProtocolCodec.parseSealedMessage reads it back. */
    fun toBytes(): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).run {
            write(AttachmentCipher.MAGIC)
            writeByte(1)
            writeByte((context ?: AttachmentContext.FILE).code)
            write(objectId.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            write(key)
            writeLong(plainSize)
            writeLong(cipherSize)
            write(digest)
            for (text in listOf(name.orEmpty(), mime.orEmpty())) {
                val utf8 = text.toByteArray(Charsets.UTF_8)
                writeShort(utf8.size)
                write(utf8)
            }
        }
        return bytes.toByteArray()
    }
}
