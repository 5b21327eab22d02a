package app.chat.ui3

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.call.CallSession2
import app.call.FrameCapturer
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Background and main-thread runnables; [kind] picks the body and what [target] is. */
class RunnableTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // A chat task that could not start tells its caller's callback so (false).
            0, 1 -> @Suppress("UNCHECKED_CAST") (target as (Boolean) -> Any?)(false)
            6 -> {
                // CallActivity's hang-up (CallScreenAction 2): refuses the 1:1 call that rings or ends the one
                // under way, else leaves (or refuses) the group call, else the conference.
                val engine = (target as com.lanledor.chat.app.CallActivity).engine
                val calls = engine.callManager
                when {
                    calls.currentState().phase == app.call.CallPhase.INCOMING -> calls.hangUp()
                    calls.isActive() -> calls.getCallState().fail("Llamada terminada.")
                    engine.scheduler.isShowing() -> engine.scheduler.hangUp()
                    engine.callSignaler.isShowing() -> engine.callSignaler.hangUp()
                }
            }
            7 -> {
                // Loads the crash history kept by CrashHandler.
                val context = target as Context
                synchronized(CrashReporter.lock) {
                    val file = File(context.filesDir, "crash_history.txt")
                    CrashReporter.history = if (file.isFile) file.readText().takeLast(64_000) else ""
                }
            }
            11 -> {
                // StreamReader's thread: while the session can open the event stream, each line the server
                // sends asks for a sync; a dropped stream is caught up on (onFailure) and opened again.
                val reader = target as StreamReader
                while (reader.started) {
                    @Suppress("UNCHECKED_CAST")
                    val opener = reader.onOpen.invoke() as ((URL) -> HttpsURLConnection)?
                    if (opener != null) {
                        // The channel the connection diagnostics tell of (CallDebugLog): live while open, a drop with its reason.
                        var reason = "cerrado"
                        try {
                            val connection = opener(URL(reader.url.trimEnd('/') + "/v1/stream"))
                            reader.connection = connection
                            if (connection.responseCode != 200) throw java.io.IOException("stream ${connection.responseCode}")
                            reader.options.invoke(true)
                            CallDebugLog.setState(ChannelState.LIVE, "")
                            connection.inputStream.bufferedReader().useLines { lines ->
                                lines.forEach { if (it.isNotBlank()) reader.onMessage.invoke() }
                            }
                        } catch (e: Exception) {
                            android.util.Log.w("StreamReader", "event stream", e)
                            reason = e.javaClass.simpleName
                        } finally {
                            reader.connection?.disconnect()
                            reader.connection = null
                            reader.options.invoke(false)
                        }
                        CallDebugLog.setState(ChannelState.RECONNECTING, reason)
                        reader.onFailure.invoke()
                    }
                    Thread.sleep(STREAM_RETRY_MS)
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

    private companion object {
        const val STREAM_RETRY_MS = 5_000L
    }
}
