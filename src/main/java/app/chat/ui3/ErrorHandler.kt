/*
 * Applies an emoji reaction, received as its single argument, to a history entry through
 * chat.reactToEntry. Kind 1 also records the send time in Defaults.reactionTimes first.
 */
package app.chat.ui3

import app.call.HistoryEntry

class ErrorHandler : Function1<Any?, Unit> {
    val kind: Int
    val chat: ChatSessionManager
    val name: String
    val entry: HistoryEntry

    constructor(chat: ChatSessionManager, name: String, entry: HistoryEntry) {
        kind = 0
        this.chat = chat
        this.name = name
        this.entry = entry
    }

    constructor(entry: HistoryEntry, chat: ChatSessionManager, name: String) {
        kind = 1
        this.entry = entry
        this.chat = chat
        this.name = name
    }

    override fun invoke(p1: Any?) {
        // The argument must be a String, or the cast throws.
        val emoji = p1 as String
        when (kind) {
            0 -> chat.reactToEntry(name, entry.messageId, emoji)
            else -> {
                // The NUL separator keeps keys distinct: entry "ab" with emoji "c" and entry "a"
                // with emoji "bc" give different keys.
                val entryId = entry.messageId
                // Remember when this reaction was sent, keyed by entry and emoji.
                Defaults.reactionTimes.put("$entryId\u0000$emoji", System.currentTimeMillis())
                chat.reactToEntry(name, entryId, emoji)
            }
        }
    }
}
