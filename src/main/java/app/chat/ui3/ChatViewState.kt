package app.chat.ui3

import app.call.HistoryEntry

/**
 * The chat on screen, as its screens read it: [account] is whose chat it is (an account, or "g:" and a
 * group id); its [title], the [members] of a group with their [names], whether it is a supervised kid's
 * chat, whether the other side is [typing] now, its [messages] (oldest first) and the ids of this phone's
 * messages the server did not take ([failed]: they offer a retry), and the object ids of its attachments
 * this phone keeps ([kept]: the others are still being fetched); whether this phone reaches the server
 * ([online]: the offline banner shows when not) and whether it blocked the other side ([blocked]), which
 * the call options (CallOptionsContent) read.
 */
data class ChatViewState(
    val account: String,
    val title: String = "",
    val isGroup: Boolean = false,
    val members: List<String> = emptyList(),
    val names: Map<String, String> = emptyMap(),
    val isSupervised: Boolean = false,
    val typing: Boolean = false,
    val messages: List<HistoryEntry> = emptyList(),
    val failed: Set<String> = emptySet(),
    val kept: Set<String> = emptySet(),
    val online: Boolean = false,
    val blocked: Boolean = false,
)
