package app.call

/** The chat history's message, under the names the lists key it by. */
typealias ChatEntry = HistoryEntry
typealias KeyedEntry = HistoryEntry

/**
 * The chat history's message as its list keys it (ResourceDecodeFunction 26, b2.x_2 14, for ContentLambda2 1's list):
 * the key it asks for is its id ("" = built from its type and content, app.chat.ui3's readings of it).
 */
typealias ListRow = HistoryEntry
