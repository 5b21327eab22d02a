package app.chat.ui3

/** A reminder row's action: [kind] 0 deletes [reminder] from the family's reminders (on the engine's lane 1). */
class ReminderAction(val kind: Int, val chat: ChatSessionManager, val reminder: FamilyReminder) : () -> Unit {
    override fun invoke() {
        chat.submitTask(1) { chat.sendEvent(DeleteAction(reminder.id)) }
    }
}
