package app.chat.ui3

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * Rocky's notes a guardian chose for a kid (KidsUi.rockyNotes: the catalogue's notes, ReminderCatalog,
 * and the guardian's own, GuardianNote), as its phone sends them to the kid's in their chat: the magic,
 * version 1, the count, then each note as 1 and its catalogue key or 2 and its text.
 */
object RockyNotes {
    @JvmField
    val MAGIC = byteArrayOf(67, 79, 82, 78)

    fun encode(notes: List<Identifier>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.write(MAGIC)
            out.writeByte(1)
            out.writeByte(notes.size)
            for (note in notes) {
                out.writeByte(if (note is Catalogue) 1 else 2)
                out.writeUTF(if (note is Catalogue) note.note.key else (note as GuardianNote).text)
            }
        }
        return bytes.toByteArray()
    }

    /** The notes in [bytes]: a key the catalogue doesn't hold is dropped, a guardian's text kept as one clean line (ReminderCatalog.cleanText); null when they hold none. */
    fun decode(bytes: ByteArray): List<Identifier>? = try {
        val input = DataInputStream(ByteArrayInputStream(bytes))
        val magic = ByteArray(MAGIC.size).also(input::readFully)
        if (!magic.contentEquals(MAGIC) || input.readUnsignedByte() != 1) null else {
            List(input.readUnsignedByte()) {
                val kind = input.readUnsignedByte()
                val value = input.readUTF()
                if (kind == 1) ReminderCatalog.reminders.firstOrNull { it.key == value }?.let(::Catalogue)
                else ReminderCatalog.cleanText(value)?.let(::GuardianNote)
            }.filterNotNull().takeIf { input.available() == 0 }
        }
    } catch (_: IOException) {
        null
    }

    /** The note a kid's phone shows at [hour] of the day: the first one chosen in [settings]' categories whose hours hold it, or a guardian's own. */
    fun noteAt(settings: NoteSettings, hour: Int): Identifier? = if (!settings.enabled) null else settings.own.filterIsInstance<Identifier>().firstOrNull {
        it !is Catalogue || it.note.category in settings.categories && it.note.timeWindow.let { w -> w == null || hour in w.from..w.to }
    }

    /** What the note says: its catalogue text (or its title, when it has none), or the guardian's words. */
    fun text(note: Identifier): String =
        if (note is Catalogue) ChatMemberLoader.text(note.note.textId ?: note.note.key) else (note as GuardianNote).text
}
