/*
 * Holds a display name with an optional alias and serializes them to a tagged binary record. The
 * init block rejects names that normalizeName would change and aliases that fail isValidHandle, so
 * toBytes only ever sees checked values.
 */
package app.chat.ui3

import app.call.HandleValidator
import java.nio.ByteBuffer

class NameRecord(
    val displayName: String,
    val alias: String?,
    val extended: Boolean
) {
    init {
        require(AppContext2.normalizeName(displayName) == displayName) { "invalid display name" }
        if (alias != null) {
            require(HandleValidator.isValidHandle(alias)) { "invalid alias" }
        }
    }

    // Layout: magic, version, name length (short), name, then the alias with a one-byte length when present.
    fun toBytes(): ByteArray {
        val nameBytes = displayName.toByteArray(Charsets.UTF_8)
        val aliasBytes = alias?.toByteArray(qa.a_2.b)
        // Extended records use version 3. They always write the alias length byte, which is 0 when
        // there is no alias, and end with a trailing byte 1.
        if (extended) {
            val payloadAlias = aliasBytes ?: ByteArray(0)
            return ByteBuffer.allocate(4 + 1 + 2 + nameBytes.size + 1 + payloadAlias.size + 1)
                .put(MAGIC)
                .put(3.toByte())
                .putShort(nameBytes.size.toShort())
                .put(nameBytes)
                .put(payloadAlias.size.toByte())
                .put(payloadAlias)
                .put(1.toByte())
                .array()
        }
        // Otherwise the version byte marks whether an alias is present: 1 without it, 2 with it. A
        // 3-byte name with no alias gives 4 + 1 + 2 + 3 = 10 bytes.
        val bufferSize = 4 + 1 + 2 + nameBytes.size + if (aliasBytes == null) 0 else 1 + aliasBytes.size
        val buf = ByteBuffer.allocate(bufferSize)
            .put(MAGIC)
            .put(if (aliasBytes == null) 1.toByte() else 2.toByte())
            .putShort(nameBytes.size.toShort())
            .put(nameBytes)
        if (aliasBytes != null) {
            buf.put(aliasBytes.size.toByte()).put(aliasBytes)
        }
        return buf.array()
    }

    companion object {
        @JvmField
        val MAGIC = byteArrayOf(67, 79, 80, 82)
    }
}
