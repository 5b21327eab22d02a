package app.chat.ui3

/** The state of the connection to the server, as the call log records it. */
enum class ChannelState {
    OFF,
    RECONNECTING,
    LIVE,
}
