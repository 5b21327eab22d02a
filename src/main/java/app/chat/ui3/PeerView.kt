/*
 * Holds one conversation's summary: identity, kind, blocked flag, last message and time, unread
 * count.
 */
package app.chat.ui3

data class PeerView(
    val account: String,
    val title: String,
    val handle: String?,
    val kind: PeerKind,
    val blocked: Boolean,
    val lastText: String?,
    val lastTimeMillis: Long,
    val unread: Int,
    val isGroup: Boolean,
)
