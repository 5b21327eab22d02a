package app.chat.ui3

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.call.CallSession2
import app.call.FrameCapturer
import java.io.File

/** Background and main-thread runnables; [kind] picks the body and what [target] is. */
class RunnableTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // A chat task that could not start tells its caller's callback so (false).
            0, 1 -> @Suppress("UNCHECKED_CAST") (target as (Boolean) -> Any?)(false)
            7 -> {
                // Loads the crash history kept by CrashHandler.
                val context = target as Context
                synchronized(CrashReporter.lock) {
                    val file = File(context.filesDir, "crash_history.txt")
                    CrashReporter.history = if (file.isFile) file.readText().takeLast(64_000) else ""
                }
            }
            13 -> {
                // A stopped GL-free capturer lets go of the camera and ends its lifecycle.
                val capturer = target as FrameCapturer
                try { capturer.cameraProvider?.unbindAll() } catch (e: Exception) {}
                capturer.lifecycleOwner?.lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
                capturer.lifecycleOwner = null
            }
            14 -> (target as CallSession2).startNextCamera("sin capturador")
        }
    }
}
