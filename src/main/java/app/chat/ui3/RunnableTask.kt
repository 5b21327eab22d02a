package app.chat.ui3

import android.content.Context
import java.io.File

/** Background and main-thread runnables; [kind] picks the body and what [target] is. */
class RunnableTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                // Loads the crash history kept by CrashHandler.
                val context = target as Context
                synchronized(CrashReporter.lock) {
                    val file = File(context.filesDir, "crash_history.txt")
                    CrashReporter.history = if (file.isFile) file.readText().takeLast(64_000) else ""
                }
            }
        }
    }
}
