/*
 * Sets a reminder: applyTo drops any entry sharing its id and appends it last; encode writes it
 * inside frame(1).
 */
package app.chat.ui3

/**
 * Change that carries the reminder to set.
 */
data class EventWrapper(
    val reminder: EventRecord,
) : ReminderChange() {
    override fun toString(): String = "Set(reminder=$reminder)"

    override fun encode(): ByteArray = frame(1) { writeReminder(it, reminder) }

    override fun applyTo(reminders: List<FamilyReminder>): List<FamilyReminder> =
        reminders.filter { it.id != reminder.id } + reminder
}
