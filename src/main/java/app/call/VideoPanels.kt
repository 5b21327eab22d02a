/*
 * Renders a WebRTC video track in Compose, using either a GL renderer or a GL-free view chosen by
 * a cached preference, with a text fallback when no frames arrive. Each view's factory publishes
 * the view into remembered state. Disposable effects then add that view as a track sink and
 * release it when the view, track or composable goes away. A launched watcher keyed to the track
 * and current view drives the no-frames flag.
 */
package app.call

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import org.webrtc.EglBase
import org.webrtc.VideoTrack

// Pantalla completa con un texto y la acción de desbloqueo.
@Composable
fun showLockedOverlay(text: String?, unlock: () -> Unit) {
    // The overlay fills the whole screen with the theme background, so anything composed beneath
    // it stays hidden until unlock runs.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        ChatStatusContent(text, unlock)
    }
}

private val labEnvelope = "examplechat-lab-synthetic-envelope".toByteArray()

// Renderiza video remoto con soporte de espejo.
@Composable
fun VideoView(
    track: VideoTrack?,
    context: EglBase.Context?,
    mirror: Boolean,
    modifier: Modifier,
    label: String? = null,
    showLabel: Boolean = false
) {
    // With no EGL context nothing is drawn and no effects are set up.
    if (context == null) return
    val appContext = LocalContext.current
    // La preferencia se lee una sola vez y queda cacheada.
    val glFree = VideoRenderSettings.glFreeCache
        ?: appContext.applicationContext.getSharedPreferences("chatoperia_video", 0)
            .getBoolean("gl_free_v2", true)
            .also { VideoRenderSettings.glFreeCache = it }
    // Keyed on the EGL context, so a new context drops the old renderer reference until the
    // AndroidView factory sets a new one.
    val rendererState = remember(context) { mutableStateOf<GlVideoRenderer?>(null) }
    // Keyed on the track, so switching tracks clears the warning and resets the -1 starting values
    // handed to watchRendererFrames.
    val noFrames = remember(track) { mutableStateOf(false) }
    val viewAttached = remember(track) { mutableIntStateOf(-1) }
    val lastFrameNonDark = remember(track) { mutableIntStateOf(-1) }
    val glFreeViewState = remember { mutableStateOf<GlFreeVideoView?>(null) }
    // Starts from the preference and is passed as mutable state to watchRendererFrames, so a
    // change made there recomposes the GL-free view beside the GL renderer.
    val useGlFree = remember(track) { mutableStateOf(glFree) }
    val viewContext = LocalContext.current
    Box(modifier) {
        // The GL renderer is only created when the preference is false.
        if (!glFree) {
            AndroidView(
                factory = { ctx -> GlVideoRenderer(ctx, context, mirror).also { rendererState.value = it } },
                modifier = Modifier.fillMaxSize(),
                update = { it.setMirror(mirror) }
            )
        }
        if (useGlFree.value) {
            AndroidView(
                factory = { ctx -> GlFreeVideoView(ctx, mirror, showLabel).also { glFreeViewState.value = it } },
                modifier = Modifier.fillMaxSize(),
                update = { it.configure(mirror, showLabel) }
            )
        }
        // Aviso cuando no llegan frames del track.
        if (label != null && noFrames.value) {
            // With no track the text is "Sin " plus the label, otherwise "Sin imagen de " plus the
            // label.
            Text(
                text = (if (track == null) "Sin " else "Sin imagen de ") + label,
                modifier = Modifier.align(Alignment.Center).padding(8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    // Keyed on the renderer, so the sink is added only once the factory has published it.
    // onDispose removes that same sink from that same track.
    DisposableEffect(track, rendererState.value) {
        val sink = rendererState.value
        if (sink != null) track?.addSink(sink)
        onDispose { if (sink != null) track?.removeSink(sink) }
    }
    DisposableEffect(track, glFreeViewState.value) {
        val sink = glFreeViewState.value
        if (sink != null) track?.addSink(sink)
        onDispose { if (sink != null) track?.removeSink(sink) }
    }
    // Releases the GL-free view when it is replaced or the composable leaves.
    DisposableEffect(glFreeViewState.value) {
        val view = glFreeViewState.value
        onDispose { view?.release() }
    }
    // Only one watcher runs, chosen by the preference; without a label neither runs and the
    // warning never shows.
    if (label != null && glFree) {
        LaunchedEffect(track, glFreeViewState.value) {
            watchGlFreeFrames(label, noFrames, glFreeViewState)
        }
    }
    if (label != null && !glFree) {
        LaunchedEffect(track, rendererState.value) {
            watchRendererFrames(
                label, viewContext, track, noFrames, rendererState,
                viewAttached, lastFrameNonDark, useGlFree, glFreeViewState
            )
        }
    }
    // Releases the renderer when a new EGL context replaces it or the composable leaves.
    DisposableEffect(rendererState.value) {
        val renderer = rendererState.value
        onDispose { renderer?.release() }
    }
}
