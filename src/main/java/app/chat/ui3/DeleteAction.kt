/*
 * Describes a reminder change that removes every reminder whose id equals the stored id. It
 * encodes through frame with code 2 and the id written as UTF. Two DeleteAction objects are equal
 * when their ids match.
 */
package app.chat.ui3

class DeleteAction(val id: String) : ReminderChange() {
    override fun encode(): ByteArray = frame(2) { it.writeUTF(id) }

    override fun applyTo(reminders: List<FamilyReminder>): List<FamilyReminder> = reminders.filter { it.id != id }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAction) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Delete(id=$id)"
    }
}
