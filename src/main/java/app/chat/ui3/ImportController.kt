package app.chat.ui3

import android.content.Intent

/**
 * Asks for a file through an activity result and imports what comes back (DrawLambda kind 4): the
 * pending request, where the result goes, and the runner that imports it off the main thread.
 */
abstract class ImportController(
    val requestCode: Int,
    val runner: Runner,
    val onProgress: (Boolean, Boolean) -> Unit,
) {
    /** A pending request; [key] keeps two imports of the same item from running at once. */
    class Request(val key: Any?)

    /** Whether an import is running. */
    class Status(val busy: Boolean)

    /** Runs a task, one at a time per key; [replace] lets a new task take the place of a queued one. */
    fun interface Runner {
        fun submit(task: Runnable, key: Any?, replace: Boolean)
    }

    var request: Request? = null
    var target: Any? = null

    abstract fun isReady(): Boolean

    abstract fun status(): Status

    abstract fun importResult(requestCode: Int, data: Intent, request: Request, target: Any)
}
