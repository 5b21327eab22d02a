/*
 * Decodes binary chat message frames into ChatMessage, returning null rather than throwing for
 * frames that are oversized, malformed or truncated. decodeMessage checks the header, then reads
 * the fields in order through DataInputStream, turning both 16-byte ids into lowercase hex.
 */
package app.call

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

object MessageCodec {
    /**
     * Reads two hex digits per byte, so "ff" becomes -1; an odd-length string's last digit becomes
     * a byte of its own, and non-hex text throws NumberFormatException.
     */
    fun hexToBytes(hex: String): ByteArray =
        hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /**
     * Layout: 4-byte header, version, type, flags, 16-byte id, 16-byte reply id
     * (all zero for none), body length, UTF text body.
     */
    fun decodeMessage(data: ByteArray): ChatMessage? {
        if (data.size > 16448 || !hasValidHeader(data)) return null
        return try {
            val input = DataInputStream(ByteArrayInputStream(data))
            input.skipBytes(4)
            if (input.readUnsignedByte() != 1) return null
            val messageType = findTypeByCode(input.readUnsignedByte()) ?: return null
            val flags = input.readUnsignedByte()
            // Any bit other than bit 0 rejects the frame; bit 0 becomes ChatMessage's final flag.
            if (flags and 1.inv() != 0) return null
            val messageId = ByteArray(16).also { input.readFully(it) }.joinToString("") { "%02x".format(it) }
            val replyRaw = ByteArray(16).also { input.readFully(it) }
            // An all-zero reply id maps to an empty string.
            val replyTo = if (replyRaw.any { it != 0.toByte() }) replyRaw.joinToString("") { "%02x".format(it) } else ""
            val length = input.readInt()
            // The declared length must equal the bytes left exactly, so trailing data and
            // truncation are both rejected.
            if (length < 0 || length > 16384 || length != input.available()) return null
            val body = ByteArray(length).also { input.readFully(it) }
            // Bad bytes are reported rather than replaced; CharacterCodingException is an
            // IOException, so such a body yields null.
            val decoder = qa.a_2.a.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
            val text = decoder.decode(ByteBuffer.wrap(body)).toString()
            ChatMessage(messageType, messageId, replyTo, text, flags == 1)
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun hasValidHeader(bytes: ByteArray): Boolean =
        bytes.size >= 4 && bytes.copyOf(4).contentEquals(ChatMessage.MAGIC)

    fun textMessage(id: String, text: String): ChatMessage {
        return ChatMessage(MessageType.TEXT, id, "", text, true)
    }

    fun findTypeByCode(code: Int): MessageType? =
        MessageType.entries.firstOrNull { it.code == code }
}
