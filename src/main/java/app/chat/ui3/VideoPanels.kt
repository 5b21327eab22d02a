/*
 * Builds debug panels that show camera and call video through several render paths, each inside a
 * DebugSection that pairs a title and a live status line with a 160dp-high view. RenderPathPanel
 * waits until its startup callback has set the frame flag and the session has both an EGL context
 * and a video track. It then shows the SurfaceView, TextureView and CPU views and attaches the
 * track to each view once that view exists. CpuRenderPreview and CameraXPreview run the camera
 * path without the call session. HubVideoPanel wraps the hub layout in a dialog and tracks the
 * camera permission.
 */
package app.chat.ui3

import y1.*
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.call.CallSession2
import app.call.TextureFrameView
import app.call.VideoFrameView
import binders.PreviewBinder
import callbacks.PreviewCallback
import com.lanledor.chat.kids.R
import effects.FrameStatsEffect
import launchers.rememberCamera
import options.LayoutOptions
import org.webrtc.SurfaceViewRenderer

/**
 * Compara cómo se dibuja la pista de vídeo de la sesión por SurfaceView, TextureView y CPU.
 */
@Composable
fun RenderPathPanel(
    session: CallSession2,
    content: () -> Unit,
) {
    // err and frame are written by the PreviewCallback below; an error message replaces the whole
    // panel.
    val err = remember { mutableStateOf<String?>(null) }
    val frame = remember { mutableStateOf(false) }
    val vr = remember(session) { PreviewCallback(session, frame, err, 7) }
    DisposableEffect(Unit, vr)
    val message = err.value
    if (message != null) {
        Text(message)
        return
    }
    val eglContext = session.eglBase?.eglBaseContext
    val track = session.videoTrack
    // Nothing is drawn until the frame flag is true and the session provides both an EGL context
    // and a track, so the renderers below always receive non-null values.
    if (!frame.value || eglContext == null || track == null) {
        return
    }
    // These holders start empty; the section contents and the sink effects share them, and the
    // status lines read counters from whatever view each one holds.
    val surface = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    val texture = remember { mutableStateOf<TextureFrameView?>(null) }
    val software = remember { mutableStateOf<VideoFrameView?>(null) }
    val t = remember { mutableIntStateOf(0) }
    val sink = remember { FrameSink() }
    // t holds the count that section A shows, and it is fed through the same sink that the
    // SurfaceView callback below receives.
    val rd = remember(sink) { FrameStatsEffect(sink, t, null, 18) }
    LaunchedEffect(Unit, rd)
    DebugSection(
        "A · SurfaceView",
        "cuadros ${t.intValue}",
        { RendererViewContent(eglContext, surface, 0).Content() },
    )
    DebugSection(
        "B · TextureView",
        "cuadros ${texture.value?.framesSeen ?: 0L}, GL ${if (texture.value?.eglDrawn == true) "dibujó" else "sin dibujar"}",
        { RendererViewContent(eglContext, texture, 1).Content() },
    )
    val seen = software.value?.framesSeen ?: 0L
    val drawn = software.value?.framesDrawn ?: 0L
    // A failure suffix is appended only when lastFailure is non-empty, so a view with no error
    // adds nothing to the line.
    val failure = software.value?.lastFailure?.takeIf { it.isNotEmpty() }?.let { " · $it" } ?: ""
    DebugSection(
        "D · Software (CPU)",
        "cuadros $seen, dibujados $drawn$failure",
        { SoftwareViewContent(software, 0).Content() },
    )
    val textureKey = texture.value
    val watch = remember { FrameStatsEffect(texture, null, 17) }
    // Keying on the current TextureFrameView restarts the watch whenever a new view is placed in
    // the holder.
    LaunchedEffect(textureKey, watch)
    val surfaceKey = surface.value
    // Each sink effect is keyed on the track and the view currently in its holder. It therefore
    // runs again when the view first appears or is replaced, and each track change rebuilds it
    // through remember.
    val surfaceSink = remember(track, sink) { PreviewCallback(track, sink, surface, 8) }
    DisposableEffect(track, surfaceKey, surfaceSink)
    val textureView = texture.value
    val textureSink = remember(track) { TrackSinkEffect(track, texture, 0) }
    DisposableEffect(track, textureView, textureSink)
    val softwareView = software.value
    val softwareSink = remember(track) { TrackSinkEffect(track, software, 1) }
    DisposableEffect(track, softwareView, softwareSink)
    Text(AppText.string(R.string.ui_si_cuadros_no_suben), style = y1.l9_2.a.current.l)
}

@Composable
fun CpuRenderPreview() {
    val context = LocalContext.current
    // The status starts as "abriendo…" until the callback writes something else into err.
    val err = remember { mutableStateOf("abriendo…") }
    val frame = remember { mutableIntStateOf(0) }
    // The view is created once per composition and mirrored; the same instance is both shown and
    // given to the callback and the counter.
    val view = remember { VideoFrameView(context).apply { setMirror(true) } }

    val runner = remember(view, context) {
        PreviewCallback(context, view, err, 9)
    }
    DisposableEffect(Unit, runner)
    val ticker = remember(view) { FrameStatsEffect(view, frame, null, 16) }
    LaunchedEffect(Unit, ticker)
    DebugSection(
        "E · Sin GL (CameraX + CPU)",
        "${err.value}, cuadros ${
            frame.intValue}, dibujados ${view.framesDrawn}",
        { AndroidView(factory = { view }) },
    )
}

@Composable
fun HubVideoPanel(
    hub: CallSession2,
    enabled: Boolean,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // The permission starts as whether CAMERA is already granted (0 is PERMISSION_GRANTED), and
    // the rememberCamera result callback updates it afterwards.
    val perm = remember { mutableStateOf(context.checkSelfPermission(android.Manifest.permission.CAMERA) == 0) }
    val red = rememberCamera(LayoutOptions(3, false)) { perm.value = it }
    val lastFrame = remember { mutableIntStateOf(0) }
    // Dismissing the dialog and pressing the confirm button both end in onClose.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { CloseHandler(0, onClose).Content() },
        title = Codec.dialogTitle,
        text = { HubLayoutContent(enabled, hub, red, lastFrame, perm, context).Content() },
    )
}

@Composable
fun CameraXPreview() {
    val context = LocalContext.current
    val appHost = LocalLifecycleOwner.current
    // COMPATIBLE mode makes the PreviewView render through a TextureView rather than a
    // SurfaceView.
    val vue = remember { PreviewView(context).apply { setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE) } }
    val err = remember { mutableStateOf("abriendo…") }
    val r = remember(context, appHost, vue) {
        PreviewBinder(context, appHost, vue, err, 3)
    }
    // The binder effect is keyed on the lifecycle owner, so a different owner disposes the old
    // binding and starts a new one.
    DisposableEffect(appHost, r)
    DebugSection(
        title = "C · CameraX PreviewView",
        value = err.value,
        content = { AndroidView(factory = { vue }) },
    )
}

@Composable
fun DebugSection(
    title: String,
    value: String,
    content: @Composable () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the status value are joined into one caption above the content box.
        Text("$title · $value", style = y1.l9_2.a.current.n)
        Box(Modifier.fillMaxWidth().height(160.dp)) { content() }
    }
}
