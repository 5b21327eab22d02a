package app.chat.ui3

/**
 * Change that carries the reminder to set.
 */
data class EventWrapper(
    val reminder: EventRecord,
) : ReminderChange() {
    override fun toString(): String = "Set(reminder=$reminder)"
}
