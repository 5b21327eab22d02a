/*
 * Holds the parts of a voice recording that runs across threads: a MediaRecorder, a pipe, a worker
 * thread and the byte buffer it fills. start sets them up, finish stops them and hands the bytes
 * recorded; teardown shuts these down in order and clears each field, discarding any failure so that
 * it can run from any state.
 */
package app.call

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.ParcelFileDescriptor
import app.chat.ui3.ActionRunnable
import java.io.ByteArrayOutputStream

/** Grabador de notas de voz: el encoder escribe en un pipe y un hilo acumula los bytes en [buffer]. */
class VoiceRecorder(val context: Context) {

    var recorder: MediaRecorder? = null
    var pipe: ParcelFileDescriptor? = null
    var worker: Thread? = null
    val buffer = ByteArrayOutputStream()
    @Volatile var stopped = false

    /**
     * Starts recording the microphone, AAC in ADTS, into a pipe whose bytes a thread (ActionRunnable 28)
     * gathers in [buffer], at most 2 MB ([stopped] once past them); false when the recorder could not start.
     */
    fun start(): Boolean {
        if (recorder != null) return true
        synchronized(buffer) { buffer.reset() }
        stopped = false
        val pipes = ParcelFileDescriptor.createPipe()
        @Suppress("DEPRECATION")
        val media = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        pipe = pipes[1]
        return try {
            media.setAudioSource(MediaRecorder.AudioSource.MIC)
            media.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            media.setOutputFile(pipes[1].fileDescriptor)
            media.prepare()
            media.start()
            recorder = media
            worker = Thread(ActionRunnable(28, pipes, this), "voice-note").apply { start() }
            true
        } catch (e: Exception) {
            teardown(media)
            try {
                pipes[0].close()
            } catch (_: Exception) {
            }
            false
        }
    }

    /** Stops the recording and lets its parts go ([teardown]); the bytes recorded, none when nothing was. */
    fun finish(): ByteArray {
        val media = recorder ?: return ByteArray(0)
        try {
            media.stop()
        } catch (e: Exception) {
        }
        teardown(media)
        return synchronized(buffer) { buffer.toByteArray().also { buffer.reset() } }
    }

    /** Libera [recorder], cierra el pipe y espera hasta 2 s al hilo lector; los errores se ignoran. */
    fun teardown(recorder: MediaRecorder) {
        try {
            // Releases the recorder passed in; the field is cleared whether or not it refers to
            // the same object.
            recorder.release()
        } catch (e: Exception) {
        }
        this.recorder = null
        try {
            pipe?.close()
        } catch (e: Exception) {
        }
        pipe = null
        try {
            // The pipe is closed before this wait, and the wait is capped at 2000 ms, so teardown
            // returns even if the worker has not finished.
            worker?.join(2000L)
        } catch (e: InterruptedException) {
        }
        worker = null
    }
}
