package app.bridge

import android.os.Trace
import app.call.CallPeer
import app.call.ConferenceRouter
import app.chat.ui.MeasureTask
import app.chat.ui3.CallSession
import app.chat.task.l1_2
import builders.UseCaseFactory
import camera.CameraBinder
import capture.CameraChoice
import fonts.FontLoader
import futures.PendingResult
import kotlin.jvm.internal.Ref
import metrics.Direction
import metrics.ScreenDensity
import n0.j_2
import org.webrtc.VideoTrack
import snapshots.Revision
import snapshots.Revisions
import snapshots.WritableRevision
import typography.TextStyles
import x3.n0_2
import androidx.lifecycle.x_2

/**
 * Tarea diferida: 0 mide texto en segundo plano, 1 abre la cámara frontal,
 * el resto actualiza la pista de vídeo de un participante si la sesión sigue siendo la misma.
 */
class DeferredTask(
    @JvmField val lambda: Any?,
    @JvmField val boolean: Any?,
    @JvmField val webRtcSession: Any?,
    @JvmField val bool: Any?,
    @JvmField val extra: Any?,
    @JvmField val opcode: Int,
) : Runnable {

    override fun run() {
        when (opcode) {
            0 -> {
                val style = lambda as n0_2
                val direction = boolean as Direction
                val text = webRtcSession as String
                val density = bool as ScreenDensity
                val fontLoader = extra as FontLoader
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    val current = Revisions.current()
                    val snapshot = (current as? WritableRevision)?.branch(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        val previous = snapshot.activate()
                        try {
                            val resolved = TextStyles.withDefaults(style, direction)
                            MeasureTask(text, resolved, emptyList(), emptyList(), fontLoader, density).compute()
                        } finally {
                            Revision.restore(previous)
                        }
                    } catch (e: Throwable) {
                        snapshot.release()
                        throw e
                    }
                    // Sólo se confirma si la medición terminó sin error.
                    snapshot.commit().ensureSuccess()
                    snapshot.release()
                } finally {
                    Trace.endSection()
                }
            }
            1 -> {
                val future = lambda as PendingResult
                @Suppress("UNCHECKED_CAST")
                val providerRef = boolean as Ref.ObjectRef<Any?>
                val owner = webRtcSession as x_2
                val previewView = bool as j_2
                val status = extra as l1_2
                try {
                    val provider = future.get() as CameraBinder
                    providerRef.element = provider
                    val preview = UseCaseFactory(6).create()
                    preview.attach(previewView.getSurfaceProvider())
                    provider.releaseAll()
                    provider.bind(owner, CameraChoice.FRONT, preview)
                    status.value = "abierta"
                } catch (e: Exception) {
                    status.value = "error: " + e.javaClass.simpleName
                }
            }
            else -> {
                val router = lambda as ConferenceRouter
                val session = boolean as CallSession
                val track = webRtcSession as VideoTrack?
                val peer = bool as CallPeer
                val fallbackTrack = extra as VideoTrack?
                val liveRouter = session.session
                val videoTracks = session.videoTracks
                if (router === liveRouter) {
                    if (track != null) {
                        videoTracks.put(peer, track)
                    } else {
                        videoTracks.remove(peer)
                    }
                    session.remoteVideo = fallbackTrack ?: session.remoteVideo
                    session.publishState()
                }
            }
        }
    }
}
