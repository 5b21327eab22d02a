package app.chat.ui3

import android.content.Context
import java.io.File

/**
 * The trail of what became of each push and each re-registration after a boot: one line an entry
 * in the app's files, the newest last, as ItemFunction 3 encodes it (wallMillis|cold (1 or 0)|outcome|tookMillis).
 */
class PushTrail {
    @Synchronized
    fun saveTrailEntry(context: Context, entry: TrailEntry) {
        val file = File(context.filesDir, FILE_NAME)
        val line = ItemFunction(3)(entry) as String
        val lines = (if (file.exists()) file.readLines() else emptyList()) + line
        file.writeText(lines.takeLast(MAX_ENTRIES).joinToString("\n", postfix = "\n"))
    }

    companion object {
        const val FILE_NAME = "push_trail.txt"
        private const val MAX_ENTRIES = 100
    }
}
