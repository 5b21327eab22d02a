package app.chat.ui3

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * A change to the family group's shared reminders, as it is sent to the group: [MAGIC], version 1,
 * then 1 and the reminder that was set, or 2 and the id of the reminder that was removed.
 */
abstract class ReminderChange {
    abstract fun encode(): ByteArray

    /** The reminders after this change. */
    abstract fun applyTo(reminders: List<FamilyReminder>): List<FamilyReminder>

    companion object {
        @JvmField
        val MAGIC = byteArrayOf(67, 79, 70, 82)

        /** The event in [bytes], or null when they hold none. */
        @JvmStatic
        fun decode(bytes: ByteArray): ReminderChange? = try {
            val input = DataInputStream(ByteArrayInputStream(bytes))
            val magic = ByteArray(MAGIC.size).also(input::readFully)
            if (!magic.contentEquals(MAGIC) || input.readUnsignedByte() != 1) null else when (input.readUnsignedByte()) {
                1 -> EventWrapper(readReminder(input))
                2 -> EventText(input.readUTF())
                else -> null
            }?.takeIf { input.available() == 0 }
        } catch (_: IOException) {
            null
        } catch (_: IllegalArgumentException) {
            null
        }

        internal fun writeReminder(out: DataOutputStream, reminder: FamilyReminder) {
            out.writeUTF(reminder.id)
            out.writeByte(reminder.kind.ordinal)
            out.writeBoolean(reminder.yearly)
            out.writeLong(reminder.atMillis)
            out.writeUTF(reminder.title)
        }

        internal fun readReminder(input: DataInputStream): FamilyReminder {
            val id = input.readUTF()
            val kind = EventKind.entries.getOrNull(input.readUnsignedByte()) ?: throw IOException("bad kind")
            return FamilyReminder(id, kind, input.readBoolean(), input.readLong(), input.readUTF())
        }

        internal fun frame(type: Int, body: (DataOutputStream) -> Unit): ByteArray {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.write(MAGIC)
                out.writeByte(1)
                out.writeByte(type)
                body(out)
            }
            return bytes.toByteArray()
        }
    }
}

/** The family reminder [DeleteAction.id] was removed. */
typealias EventText = DeleteAction
