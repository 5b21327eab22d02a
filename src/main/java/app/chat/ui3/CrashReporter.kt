package app.chat.ui3

/** Guards the crash files and holds the crash history read at start. */
object CrashReporter {
    @JvmField
    val lock = Any()

    /** The text of `crash_history.txt`, loaded by [RunnableTask] kind 7; empty until then. */
    @Volatile
    @JvmField
    var history: String = ""
}
