package app.chat.ui3

/** How a chat bubble makes its entrance: a message sent or received, a cascade of older ones, or big emoji. */
enum class ParticleKind {
    SENT,
    RECEIVED,
    CASCADE,
    BIG_EMOJI,
}
