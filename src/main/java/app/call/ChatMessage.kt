package app.call

/**
 * A chat message record carried inside an MLS application message (MessageCodec.decodeMessage):
 * its type, its 32-hex id, the id it replies to (or ""), the text, and whether the sender asks
 * for an acknowledgement. For edits, reactions and votes [id] names the target message.
 */
class ChatMessage(
    val type: MessageType,
    val id: String,
    val replyTo: String,
    val text: String,
    val ackRequested: Boolean,
) {
    companion object {
        /** "COMS": the record's first four bytes. */
        @JvmField
        val MAGIC = byteArrayOf(0x43, 0x4F, 0x4D, 0x53)
    }
}
