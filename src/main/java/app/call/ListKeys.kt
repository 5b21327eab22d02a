package app.call

/** The chat history's message, under the name the lists key it by. */
typealias ChatEntry = HistoryEntry

/** A GIF search result, under the name the GIF panel's grid keys it by (ResourceDecodeFunction 13). */
typealias KeyedEntry = PreviewItem

/** A row of a mixed list: its [type], its [content], and the key it asks for ("" = built from both). */
data class ListRow(val type: Int, val content: Any?, val customKey: String = "")
