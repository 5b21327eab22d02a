package tasks

import android.content.Intent
import app.chat.ui3.ImportController

/** Hands a picked result to the controller that asked for it, off the main thread. */
class ImportTask(
    private val requestCode: Int,
    private val controller: ImportController,
    private val data: Intent,
    private val request: ImportController.Request,
    private val target: Any,
) : Runnable {
    override fun run() = controller.importResult(requestCode, data, request, target)
}
