package app.chat.ui3

import kotlin.jvm.internal.Ref
import app.call.HistoryEntry

// Se queda con las entradas dentro del plazo y guarda en resultHolder los nombres sacados de las más antiguas.
class OldItemFilter(
    private val maxAgeDays: Int,
    private val nowMillis: Long,
    private val resultHolder: Ref.ObjectRef<List<String>>
    ) : (List<HistoryEntry>) -> List<HistoryEntry>? {
    override fun invoke(history: List<HistoryEntry>): List<HistoryEntry>? {
        val (first, second) = if (maxAgeDays <= 0) Pair(history, emptyList())
        else {
            val cutoff = nowMillis - maxAgeDays * 24L * 60L * 60L * 1000L
            val (oldEntries, keptMessages) = history.partition { entry -> entry.timestampMillis < cutoff }
            val oldKeys = oldEntries.mapNotNull { entry ->
                ChatUtils2.parseStickerMessage(entry.text)?.name
            }
            Pair(keptMessages, oldKeys)
        }
        resultHolder.element = second
        return if (first.size == history.size) null else first
    }
}
