package common

import app.call.HistoryEntry

/**
 * Deletes a history entry for its sender: an entry of [sender] loses its text and reactions
 * (the same transform as ActionLambda2 kind 8); an entry of anyone else is left alone (null).
 */
class SenderEntryUpdate(private val sender: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (HistoryEntry) -> HistoryEntry? {
    override fun invoke(entry: HistoryEntry): HistoryEntry? =
        entry.takeIf { it.sender == sender }?.copy(text = "", outgoing = false, reactions = emptyMap())
}
