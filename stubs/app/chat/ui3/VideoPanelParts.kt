/*
 * What the video debug panels (app/chat/ui3/VideoPanels.kt) name and the tree holds under no name,
 * written from their callers: the effect that feeds a view's frames from a track (TrackSinkEffect),
 * the hub dialog's close button, title and body (the camera's permission asked for, then the
 * render-path panel and the two camera previews). Nothing in the app opens these panels.
 */
package app.chat.ui3

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.call.CallSession2
import com.lanledor.chat.kids.R
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/** Feeds [track]'s frames to the view in [view] while the effect stands (kind 0 the TextureView, 1 the GL-free view). */
class TrackSinkEffect(private val track: VideoTrack, private val view: MutableState<*>, @Suppress("unused") private val kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val sink = view.value as VideoSink?
        if (sink != null) track.addSink(sink)
        return scope.onDispose { if (sink != null) track.removeSink(sink) }
    }
}

/** The hub dialog's close button. */
class CloseHandler(@Suppress("unused") private val kind: Int, private val onClose: () -> Unit) {
    @Composable
    fun Content() {
        TextButton(onClick = onClose) { Text(AppText.string(R.string.ui_cerrar)) }
    }
}

/** The hub dialog's title. */
object VideoPanelTitles {
    val hub: @Composable () -> Unit = { Text(AppText.string(R.string.ms_video)) }
}

/**
 * The hub dialog's body: until the camera may be used, the button that asks for it ([launcher]);
 * then the render paths of [hub]'s track (while [enabled]) and the two camera previews.
 */
class HubLayoutContent(
    private val enabled: Boolean, private val hub: CallSession2, private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    @Suppress("unused") private val lastFrame: MutableIntState, private val permitted: MutableState<Boolean>,
    @Suppress("unused") private val context: Context,
) {
    @Composable
    fun Content() {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            if (!permitted.value) {
                Button(onClick = { launcher.launch(android.Manifest.permission.CAMERA) }) { Text(AppText.string(R.string.ui_permitir_camara)) }
            } else {
                if (enabled) RenderPathPanel(hub) {}
                CpuRenderPreview()
                CameraXPreview()
            }
        }
    }
}
