/*
 * Holds two untyped fields whose meaning depends on the constructor used: a byte pair, a thumbnail
 * with its id, two sealed stores, or a title with a group. Each method casts the fields to one of
 * these shapes, so calling it on an object built another way throws ClassCastException. The
 * companion builds store keys by validating an object id and adding a prefix.
 */
package app.chat.ui3

import app.call.FileObjectHeader
import app.call.ObjectIdValidator
import app.call.ProtocolCodec
import app.call.SealedStore
import uniffi.chatoperia_mls_ffi.MlsGroupHandle
import java.nio.ByteBuffer

class StoredObject {
    val payload: Any
    val source: Any

    constructor(payload: ByteArray, source: ByteArray) {
        // The arrays are copied, so later changes by the caller do not reach this object.
        this.payload = payload.copyOf()
        this.source = source.copyOf()
    }

    constructor(jpeg: ByteArray, objectId: String) {
        source = objectId
        payload = jpeg
        // The checks run after the fields are assigned. A failing check throws
        // IllegalArgumentException.
        require(ObjectIdValidator.matches(objectId)) { "invalid object id" }
        require(RecordCodec.isValidThumbnail(jpeg)) { "invalid thumbnail" }
    }

    constructor(attachmentStore: SealedStore, manifestStore: SealedStore) {
        source = attachmentStore
        payload = manifestStore
    }

    constructor(title: String, group: MlsGroupHandle) {
        payload = group
        source = title
    }

    // Layout: magic, version byte, object id decoded from hex, payload length, payload.
    fun toBytes(): ByteArray {
        val bytes = payload as ByteArray
        val objectId = source as String
        // The 23 fixed bytes are 4 of magic, 1 of version, 2 of length and 16 for the id. The id
        // must therefore be 32 hex characters to fill its slot.
        return ByteBuffer.allocate(23 + bytes.size)
            .put(MAGIC)
            .put(1)
            .put(objectId.chunked(2).map { chunk -> chunk.toInt(16).toByte() }.toByteArray())
            .putShort(bytes.size.toShort())
            .put(bytes)
            .array()
    }

    fun hasAttachment(objectId: String): Boolean {
        try {
            // A missing entry and a failed read both give false.
            if ((source as SealedStore).read(attachmentKey(objectId)) != null) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * This returns null when no manifest is stored. Unlike hasAttachment, it lets read or parse
     * exceptions propagate.
     */
    fun header(objectId: String): FileObjectHeader? =
        (payload as SealedStore).read(manifestKey(objectId))?.let(ProtocolCodec::parseSealedMessage)

    companion object {
        val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'T'.code.toByte(), 'M'.code.toByte())
        // All key builders reject an invalid id with IllegalArgumentException, and they differ
        // only in prefix.
        fun manifestKey(objectId: String): String {
            require(ObjectIdValidator.matches(objectId))
            return "man_$objectId"
        }
        fun attachmentKey(objectId: String): String {
            require(ObjectIdValidator.matches(objectId))
            return "att_$objectId"
        }
        fun thumbnailKey(objectId: String): String {
            require(ObjectIdValidator.matches(objectId))
            return "thm_$objectId"
        }
        /** The record of a download still to be made. */
        fun pendingKey(objectId: String): String {
            require(ObjectIdValidator.matches(objectId))
            return "pnd_$objectId"
        }
        /** The record of how far a download went. */
        fun progressKey(objectId: String): String {
            require(ObjectIdValidator.matches(objectId))
            return "prg_$objectId"
        }
    }
}
