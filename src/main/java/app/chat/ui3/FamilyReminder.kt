/*
 * Holds one reminder: id, kind, yearly flag, time in millis, title.
 */
package app.chat.ui3

data class FamilyReminder(
    val id: String,
    val kind: EventKind,
    val yearly: Boolean,
    val atMillis: Long,
    val title: String
)
