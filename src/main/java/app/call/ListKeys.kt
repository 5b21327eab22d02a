package app.call

/** The chat history's message, under the names the lists key it by. */
typealias ChatEntry = HistoryEntry
typealias KeyedEntry = HistoryEntry

/** A row of a mixed list: its [type], its [content], and the key it asks for ("" = built from both). */
data class ListRow(val type: Int, val content: Any?, val customKey: String = "")
