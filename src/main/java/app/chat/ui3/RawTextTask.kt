/*
 * Turns raw user text into a reminder event on a ChatSessionManager, or only republishes state
 * when no usable text remains.
 */
package app.chat.ui3

import app.call.RandomStrings

class RawTextTask(
    val raw: String,
    val chatState: ChatSessionManager,
    val sender: EventKind,
    val isPrivate: Boolean,
    val time: Long
) : () -> Unit {
    override fun invoke() {
        // Keep at most 80 code points, trimmed; blank text becomes null.
        val text = ReminderCatalog.cleanText(raw)
            ?.let { cleaned ->
                val codePoints = cleaned.codePoints().limit(80L).toArray()
                // Limiting by code points keeps surrogate pairs whole. The cut happens before
                // trim, so leading spaces count toward the 80.
                String(codePoints, 0, codePoints.size)
            }
            ?.trim()
            ?.toString()
            ?.takeIf { it.isNotEmpty() }
        if (text == null) {
            // Publishing state even on empty input lets the UI refresh without sending an event.
            chatState.publishStateTimed()
            return
        }
        chatState.sendEvent(
            ReminderSet(
                FamilyReminder(
                    RandomStrings.newRandomString(),
                    sender,
                    isPrivate,
                    time,
                    text
                )
            )
        )
    }
}
