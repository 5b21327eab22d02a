package app.chat.ui3

data class RockyNote(
    val key: String,
    val category: ReminderCategory,
    val hours: HourRange? = null,
    val teenKey: String? = null
)
