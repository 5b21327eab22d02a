/*
 * Holds the parts of a voice recording that runs across threads: a MediaRecorder, a pipe, a worker
 * thread and the byte buffer it fills. teardown shuts these down in order and clears each field,
 * discarding any failure so that it can run from any state.
 */
package app.call

import android.content.Context
import android.media.MediaRecorder
import android.os.ParcelFileDescriptor
import java.io.ByteArrayOutputStream

/** Grabador de notas de voz: el encoder escribe en un pipe y un hilo acumula los bytes en [buffer]. */
class VoiceRecorder(val context: Context) {

    var recorder: MediaRecorder? = null
    var pipe: ParcelFileDescriptor? = null
    var worker: Thread? = null
    val buffer = ByteArrayOutputStream()
    @Volatile var stopped = false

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
