/*
 * Runnable that holds five untyped slots and an opcode, and casts the slots in `run` to whatever
 * the chosen case needs. Opcode 0 measures the maximum intrinsic width of a text inside a nested
 * mutable snapshot and commits that snapshot only on success. Opcode 1 waits for a camera
 * provider, stores it in a shared ref, binds a front-camera preview to a lifecycle and writes a
 * status string. Every other opcode updates one peer's entry in a session's video-track map, but
 * only while the captured router is still the session's conference. Callers must fill the slots in
 * the order each case reads them, or the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.os.Trace
import app.call.CallPeer
import app.call.ConferenceRouter
import androidx.compose.ui.text.ParagraphIntrinsics
import app.chat.ui3.ChatClient as CallSession
import b2.l1_2
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.CameraSelector
import androidx.compose.ui.text.font.FontFamily
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import n0.j_2
import org.webrtc.VideoTrack
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.resolveDefaults
import x3.n0_2
import androidx.lifecycle.LifecycleOwner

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
                // All five casts run before the trace section opens, so a slot of the wrong type
                // throws without any section being started.
                val style = lambda as n0_2
                val direction = boolean as LayoutDirection
                val text = webRtcSession as String
                val density = bool as Density
                val fontLoader = extra as FontFamily.Resolver
                // The matching `endSection` sits in the outer `finally`, so the section also
                // closes when creating the snapshot throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    val current = Snapshot.current
                    // Only a `MutableSnapshot` can nest a mutable child; when the current snapshot
                    // is read-only, this throws instead.
                    val snapshot = (current as? MutableSnapshot)?.takeNestedMutableSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // `makeCurrent` returns the snapshot it replaced, and the `finally`
                        // restores it even if measuring throws.
                        val previous = snapshot.makeCurrent()
                        try {
                            val resolved = resolveDefaults(style, direction)
                            // The width is computed and then discarded, because `run` returns
                            // nothing.
                            ParagraphIntrinsics(text, resolved, emptyList(), density, fontLoader, emptyList()).maxIntrinsicWidth
                        } finally {
                            snapshot.restoreCurrent(previous)
                        }
                    } catch (e: Throwable) {
                        // On failure the child is disposed without being applied, so state written
                        // during measurement is dropped, and the error is rethrown.
                        snapshot.dispose()
                        throw e
                    }
                    // Sólo se confirma si la medición terminó sin error.
                    snapshot.apply().check()
                    // `check()` throws when `apply` reports a failure, so this dispose is reached
                    // only after a successful apply.
                    snapshot.dispose()
                } finally {
                    Trace.endSection()
                }
            }
            1 -> {
                val future = lambda as ListenableFuture<*>
                @Suppress("UNCHECKED_CAST")
                val providerRef = boolean as Ref.ObjectRef<Any?>
                val owner = webRtcSession as LifecycleOwner
                val previewView = bool as j_2
                val status = extra as l1_2<String>
                try {
                    // `get` blocks until the future completes. A failed or cancelled future throws
                    // here and ends in the catch, just as binding errors do.
                    val provider = future.get() as ProcessCameraProvider
                    // The provider is stored before binding, so the holder of the ref can still
                    // reach it when binding fails.
                    providerRef.element = provider
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.getSurfaceProvider())
                    // Unbinding everything first means a repeated run replaces the earlier preview
                    // rather than adding a second use case.
                    provider.unbindAll()
                    provider.bindToLifecycle(owner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
                    status.value = "abierta"
                } catch (e: Exception) {
                    // A failure yields, for example, "error: IllegalStateException".
                    status.value = "error: " + e.javaClass.simpleName
                }
            }
            else -> {
                val router = lambda as ConferenceRouter
                val session = boolean as CallSession
                val track = webRtcSession as VideoTrack?
                val peer = bool as CallPeer
                val fallbackTrack = extra as VideoTrack?
                val liveRouter = session.conference
                val videoTracks = session.videoTracks
                // The check is by identity. If `session.conference` was replaced after this task
                // was built, the update is dropped.
                if (router === liveRouter) {
                    if (track != null) {
                        videoTracks.put(peer, track)
                    } else {
                        // A null track means the peer is removed from the map instead of being
                        // stored as null.
                        videoTracks.remove(peer)
                    }
                    // A null fallback keeps the current `remoteVideo` unchanged.
                    session.remoteVideo = fallbackTrack ?: session.remoteVideo
                    session.sync()
                }
            }
        }
    }
}
