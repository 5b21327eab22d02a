package app.chat.ui3

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uncaught-exception handler: writes the report to `last_crash.txt` in [dir], which AppActivity
 * shows at the next start, appends it to `crash_history.txt`, then hands the exception on to
 * [previous].
 */
class CrashHandler(
    private val dir: File,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            val trace = StringWriter().also { error.printStackTrace(PrintWriter(it)) }.toString()
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
            val report = "$time · ${thread.name}\n$trace".take(12_000)
            synchronized(CrashReporter.lock) {
                File(dir, "last_crash.txt").writeText(report)
                File(dir, "crash_history.txt").appendText(report + "\n\n")
            }
        } catch (_: Throwable) {
        }
        previous?.uncaughtException(thread, error)
    }
}
