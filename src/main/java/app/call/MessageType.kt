package app.call

/**
 * What a ChatMessage does to the history (ProtocolCodec.applyChange switches on the ordinal):
 * adds a text, edits, deletes, reacts, adds a poll, votes. [code] is the byte on the wire, from 1
 * in this order.
 */
enum class MessageType(val code: Int) {
    TEXT(1),
    EDIT(2),
    DELETE(3),
    REACTION(4),
    POLL(5),
    VOTE(6),
}
