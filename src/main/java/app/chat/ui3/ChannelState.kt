package app.chat.ui3

/** The state of the signalling channel that CallDebugLog records. */
enum class ChannelState {
    OFF,
    RECONNECTING,
    LIVE,
}
