/*
 * Validates a signaling message at construction and writes it as a binary frame. Offers and
 * answers need a non-empty SDP, candidates need a payload that ProtocolCodec.parseHeaderBody
 * accepts, and all other types need an empty payload.
 */
package app.call

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

class SignalMessage(val type: SignalType, val callId: String, val final: Boolean, val payload: String) {
    /** The flag byte carries whether the call is a video call. */
    val video: Boolean get() = final
    val sdp: String get() = payload

    init {
        require(ObjectIdValidator.matches(callId)) { "invalid call id" }
        // The limit counts encoded bytes, not characters, so multibyte text reaches it sooner.
        require(payload.toByteArray().size <= 65536) { "payload too large" }
        when (type) {
            SignalType.OFFER, SignalType.ANSWER -> require(payload.isNotEmpty()) { "missing sdp" }
            SignalType.ICE -> requireNotNull(ProtocolCodec.parseHeaderBody(payload)) { "invalid candidate" }
            else -> require(payload.isEmpty()) { "unexpected payload" }
        }
    }

    // Layout: magic, version 1, type, final flag, call id as raw bytes, length-prefixed payload.
    fun toBytes(): ByteArray {
        val output = ByteArrayOutputStream()
        DataOutputStream(output).use { writer ->
            writer.write(MAGIC)
            writer.writeByte(1)
            writer.writeByte(type.value.toInt())
            writer.writeByte(if (final) 1 else 0)
            // The id is packed as hex pairs, so "0a1f" becomes the two bytes 0x0A and 0x1F.
            writer.write(callId.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            val bytes = payload.toByteArray()
            // The length is written as a 4-byte big-endian integer ahead of the payload bytes.
            writer.writeInt(bytes.size)
            writer.write(bytes)
        }
        return output.toByteArray()
    }

    companion object {
        val MAGIC = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'C'.code.toByte(), 'L'.code.toByte())
    }
}
