/*
 * Frees one resource when a Compose disposable effect ends. The kind code, fixed at construction,
 * decides how the resource is cast and released. Most branches swallow exceptions during release,
 * so disposal continues even after a failure.
 */
package app.chat.ui3

import android.graphics.pdf.PdfRenderer
import android.media.MediaPlayer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.DisposableEffectResult
import app.call.SoundPlayer
import app.call.VoiceRecorder
import java.lang.AutoCloseable as SessionHandle
import java.io.File
import kotlin.jvm.internal.Ref

internal class ResourceReleaser(
    private val kind: Int,
    private val resource: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Kind 0 expects a triple of renderer, descriptor and file. The file is deleted even
            // when closing the renderer or the descriptor throws.
            0 -> (resource as Triple<*, *, *>?)?.let { pdf ->
                try {
                    (pdf.first as PdfRenderer).close()
                    (pdf.second as ParcelFileDescriptor).close()
                } catch (e: Exception) {
                }
                (pdf.third as File).delete()
            }

            1 -> try {
                (resource as MediaPlayer).release()
            } catch (e: Exception) {
            }

            // The reference's element is read at dispose time, so whichever handle was stored last
            // is the one closed. A null element is skipped.
            2 -> try {
                ((resource as Ref.ObjectRef<*>).element as SessionHandle?)?.close()
            } catch (e: Exception) {
            }

            // Unlike the other kinds, this release is not wrapped, so an exception here
            // propagates.
            3 -> (resource as SoundPlayer).release()
            else -> {
                val recorder = resource as VoiceRecorder
                val mediaRecorder = recorder.recorder
                // Nothing is released when no recorder is active. A failing stop still leads to
                // teardown and a buffer reset. The reset holds the buffer's lock, which shuts out
                // any other code synchronized on that same buffer.
                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.stop()
                    } catch (e: Exception) {
                    }
                    recorder.teardown(mediaRecorder)
                    synchronized(recorder.buffer) {
                        recorder.buffer.reset()
                    }
                }
            }
        }
    }
}
