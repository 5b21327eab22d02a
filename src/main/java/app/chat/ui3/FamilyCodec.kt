package app.chat.ui3

import android.content.Context
import java.io.File

/** The files the app hands to other apps (shares, exports) live in the cache's export folder. */
class FamilyCodec {
    fun directory(context: Context): File = File(context.cacheDir, "export")

    /** Writes [bytes] to the export folder as [name] and returns the file. */
    fun writeFile(context: Context, name: String, bytes: ByteArray): File =
        File(directory(context).apply { mkdirs() }, name).apply { writeBytes(bytes) }

    companion object {
        @JvmField
        val shared = FamilyCodec()
    }
}
