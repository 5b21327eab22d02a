/*
 * Builds the COSV envelope for one supervised chat operation and writes it in a fixed binary
 * order. The constructor checks every field and throws IllegalArgumentException on bad input, so
 * any existing instance has already passed validation. Only TEXT, EDIT and DELETE operations are
 * accepted.
 */
package app.chat.ui3

import app.call.ChatMessage
import app.call.MessageType
import app.call.ObjectIdValidator
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * Sobre COSV de un mensaje supervisado (solo TEXT, EDIT y DELETE).
 *
 * Layout: "COSV" + ver(1) + flags(1) + c(1) + conversación(c) +
 *         et(1) + etiqueta(et) + autor + operacion-bytes.
 * flags bit0 = fromMe.
 */
class ConversationEnvelope(
    val conversation: String,   // id de conversación o "g:nombre" (grupo)
    val label: String,
    val from: String,           // autor del mensaje
    val fromMe: Boolean,
    val operation: ChatMessage
) {
    /**
     * The conversation must be a valid object id, or "g:" followed by a name that passes isValid.
     * The label must already equal its normalized form.
     */
    init {
        require(ObjectIdValidator.isValid(conversation) || (conversation.startsWith("g:") && CallHelpers.isValidInput(conversation.removePrefix("g:")))) { "invalid conversation" }
        require(conversation.length <= 255) { "conversation key too long" }
        require(CallHelpers.normalizeName(label) == label) { "invalid label" }
        require(ObjectIdValidator.isValid(from)) { "invalid author" }
        require(operation.type == MessageType.TEXT || operation.type == MessageType.EDIT || operation.type == MessageType.DELETE) { "operation not supervised" }
    }

    companion object {
        @JvmField
        val MAGIC = byteArrayOf(
            'C'.code.toByte(), 'O'.code.toByte(), 'S'.code.toByte(), 'V'.code.toByte()
        )
    }

    @Throws(IOException::class)
    fun serialize(): ByteArray {
        val buffer = ByteArrayOutputStream()
        java.io.DataOutputStream(buffer).use { stream ->
            with(stream) {
                write(MAGIC)
                writeByte(1)
                writeByte(if (fromMe) 0x01 else 0x00)
                // ISO-8859-1 gives one byte per character, so the 255-character check keeps this
                // length within the single byte written next.
                val idBytes = conversation.toByteArray(Charsets.ISO_8859_1)
                writeByte(idBytes.size)
                write(idBytes)
                val km = label.toByteArray(Charsets.UTF_8)
                writeByte(km.size)
                write(km)
                // Author bytes carry no length prefix, and the encoded operation follows right
                // after them.
                val authorBytes = from.toByteArray(Charsets.ISO_8859_1)
                write(authorBytes)
                write(operation.encode())
            }
        }
        return buffer.toByteArray()
    }
}
