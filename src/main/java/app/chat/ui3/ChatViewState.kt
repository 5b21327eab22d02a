package app.chat.ui3

import app.call.HistoryEntry

/**
 * The chat on screen, as its screens read it: [account] is whose chat it is (an account, or "g:" and a
 * group id), [title] its name, [entries] the messages this phone keeps of it (the oldest first), and
 * [typing] whether the other side is typing.
 */
data class ChatViewState(
    val account: String,
    val title: String = "",
    val entries: List<HistoryEntry> = emptyList(),
    val typing: Boolean = false,
)
