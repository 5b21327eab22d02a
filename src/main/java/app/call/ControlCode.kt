package app.call

/**
 * The codes of a chat's control records (app.chat.ui3.Codec.CONTROL_TAG, then the code), as
 * MessageCodecRest.controlCodeOf reads them: 1 says the sender left the group (Codec), 2 that the
 * sender's phone received the messages whose 16-byte ids follow (the receipt a message that asks
 * for an acknowledgement, ChatMessage.ackRequested, gets back).
 */
enum class ControlCode(val code: Int) {
    LEFT(1),
    DELIVERED(2),
}
