package app.chat.ui3

import app.call.HistoryEntry

// Cambio de un historial para HistoryStore.updateHistory: la clase 0 (la que se usa) quita el mensaje messageId; null si no estaba.
class MessageFilter(
    private val messageId: String,
    private val kind: Int,
    ) : (List<HistoryEntry>) -> List<HistoryEntry>? {
    override fun invoke(history: List<HistoryEntry>): List<HistoryEntry>? {
        val kept = history.filter { it.id != messageId }
        return if (kept.size == history.size) null else kept
    }
}
