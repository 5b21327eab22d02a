package app.call

// The history transforms that ProtocolCodec.applyChange asks for under this name are TopicFilter's.

/** An edit of [change.id] by [account]. */
fun EntryUpdate(account: String, change: ChatMessage): (HistoryEntry) -> HistoryEntry? = TopicFilter(1, account, change)

/** A vote (kind 0) or a reaction (any other kind) of [account]. */
fun EntryUpdate(change: ChatMessage, account: String, kind: Int): (HistoryEntry) -> HistoryEntry? =
    TopicFilter(kind, account, change)
