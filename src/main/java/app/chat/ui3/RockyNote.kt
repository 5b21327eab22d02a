/*
 * Reminder note: key, category, optional hour range and text id.
 */
package app.chat.ui3

data class RockyNote(
    val key: String,
    val category: ReminderCategory,
    val timeWindow: HourRange? = null,
    val textId: String? = null
)
