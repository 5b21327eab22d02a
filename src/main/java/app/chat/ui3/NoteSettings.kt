/*
 * Reminder settings that default to enabled, with every ReminderCategory entry selected and no own
 * entries.
 */
package app.chat.ui3

data class NoteSettings(
    val enabled: Boolean = true,
    val categories: Set<ReminderCategory> = ReminderCategory.entries.toSet(),
    val own: List<Any?> = emptyList(),
) {
    override fun toString(): String =
        "RockyNotesSettings(enabled=$enabled, categories=$categories, own=$own)"
}
