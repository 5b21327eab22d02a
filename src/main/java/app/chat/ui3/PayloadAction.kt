package app.chat.ui3

import app.call.ObjectIdValidator

/** What a participant of a meeting sends to the others over the room (see [CallController2.sendPayload]). */
abstract class PayloadAction {
    companion object {
        /** The sender id a meeting's notes carry: this phone's account, or empty without one. */
        fun memberId(meetingId: String, account: String): String =
            if (ObjectIdValidator.isValid(account)) account else ""

        /** A display name as a payload carries it: trimmed, at most 64 characters and 255 UTF-8 bytes (its length is one byte). */
        fun encodeName(name: String): ByteArray {
            var text = name.trim().take(64)
            while (text.toByteArray(Charsets.UTF_8).size > 255) text = text.dropLast(1)
            return text.toByteArray(Charsets.UTF_8)
        }

        fun isValidReaction(text: String): Boolean = EmojiUtils.isEmoji(text)
    }
}

/** Raises the sender's hand. */
data class Hand(val name: String) : PayloadAction()

/** Lowers the sender's hand. */
object Pong : PayloadAction()

/** A short emoji reaction shown to everyone. */
data class Reaction(val text: String) : PayloadAction()
