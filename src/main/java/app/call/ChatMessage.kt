package app.call

/**
 * A chat message record carried inside an MLS application message (MessageCodec.decodeMessage):
 * its type, its 32-hex id, the id it replies to (or ""), the text, and whether the sender asks
 * for an acknowledgement (a reaction's: whether it is put rather than taken away, as TopicFilter reads
 * it). For edits, reactions and votes [id] names the target message.
 */
class ChatMessage(
    val type: MessageType,
    val id: String,
    val replyTo: String,
    val text: String,
    val ackRequested: Boolean,
) {
    /**
     * The record MessageCodec.decodeMessage reads: "COMS", version 1, the type's code, the flags
     * (1 when an acknowledgement is asked for), the 16-byte id, the 16-byte id replied to (zeros for
     * none), the text's length and its UTF-8 bytes.
     */
    fun encode(): ByteArray {
        val body = text.toByteArray(Charsets.UTF_8)
        val out = java.io.ByteArrayOutputStream()
        java.io.DataOutputStream(out).use {
            it.write(MAGIC)
            it.writeByte(1)
            it.writeByte(type.code)
            it.writeByte(if (ackRequested) 1 else 0)
            it.write(hexBytes(id))
            it.write(if (replyTo.isEmpty()) ByteArray(16) else hexBytes(replyTo))
            it.writeInt(body.size)
            it.write(body)
        }
        return out.toByteArray()
    }

    private fun hexBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    companion object {
        /** "COMS": the record's first four bytes. */
        @JvmField
        val MAGIC = byteArrayOf(0x43, 0x4F, 0x4D, 0x53)
    }
}
