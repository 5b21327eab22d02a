/*
 * The names app/call/VideoPanels.kt and TrackRenderLambda read, joined to the kinds the tree holds them as:
 * the GL renderer (VideoView, a TextureView drawing with WebRTC's EglRenderer), the GL-free frame view
 * (VideoFrameView, drawn by the CPU), their frame watchers (VideoWatchdog for the renderer), the process's
 * GL-free choice (ProtocolCodec.verifiedFlag), the locked screen's content, the compiled entry of the
 * VideoView composable, and the collector OwnerContinuation resumes (nothing builds that continuation).
 */
package app.call

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import b2.isDefault
import b2.runComposable
import com.lanledor.chat.kids.R
import kotlinx.coroutines.delay
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/** The GL renderer: a VideoView set up on [egl], mirrored or not. */
typealias GlVideoRenderer = VideoView

fun GlVideoRenderer(context: Context, egl: EglBase.Context, mirror: Boolean): VideoView =
    VideoView(context).apply {
        init(egl)
        setMirror(mirror)
    }

/** Lets go of the renderer's EGL thread and surface. */
fun VideoView.release() = renderer.release()

/** The GL-free view: a VideoFrameView, mirrored or not, fitted whole or cropped. */
typealias GlFreeVideoView = VideoFrameView

fun GlFreeVideoView(context: Context, mirror: Boolean, fit: Boolean): VideoFrameView =
    VideoFrameView(context).apply { configure(mirror, fit) }

fun VideoFrameView.configure(mirror: Boolean, fit: Boolean) {
    setMirror(mirror)
    setFit(fit)
}

/** The view is gone: frames still coming are dropped and its last picture let go (as the effects' disposers do). */
fun VideoFrameView.release() {
    wasDetached = true
    lastBitmap = null
}

/** The GL-free choice of this process ("gl_free_v2"), read once. */
object VideoRenderSettings {
    var glFreeCache: Boolean?
        get() = ProtocolCodec.verifiedFlag
        set(value) {
            ProtocolCodec.verifiedFlag = value
        }
}

/** Watches the GL renderer's frames (VideoWatchdog), falling back to the GL-free view when it draws none. */
suspend fun watchRendererFrames(
    label: String, context: Context, track: VideoTrack?, noFrames: MutableState<Boolean>,
    renderer: MutableState<VideoView?>, drawn: MutableIntState, onScreen: MutableIntState,
    useGlFree: MutableState<Boolean>, glFreeView: MutableState<VideoFrameView?>,
) = VideoWatchdog(label, context, track, noFrames, renderer, drawn, onScreen, useGlFree, glFreeView).watch()

/** Watches the GL-free view's frames: [noFrames] once none came in the first 4 s, checked each second. */
suspend fun watchGlFreeFrames(label: String, noFrames: MutableState<Boolean>, view: MutableState<VideoFrameView?>) {
    noFrames.value = false
    val start = System.currentTimeMillis()
    while (true) {
        val seen = view.value?.framesSeen ?: 0L
        SdpUtils.channelsById[label] = seen
        noFrames.value = seen == 0L && System.currentTimeMillis() - start > 4_000
        delay(1_000)
    }
}

/** The locked screen's content: the last unlock error, if any, and the button that asks to unlock. */
@Composable
fun ChatStatusContent(message: String?, onUnlock: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_desbloquea_continuar), style = MaterialTheme.typography.titleLarge)
        if (message != null) {
            Text(message, color = MaterialTheme.colorScheme.error)
        }
        Button(onClick = onUnlock) { Text(stringResource(R.string.ms_desbloquear)) }
    }
}

/** The compiled entry of [VideoView] (bits 4 and 5 of [default]: no label, no fit), as TrackRenderLambda and the call screen call it. */
object VideoTrackView {
    @JvmStatic
    fun render(
        track: VideoTrack?, context: EglBase.Context?, mirror: Boolean, modifier: Modifier, label: String?, showLabel: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        VideoView(
            track, context, mirror, modifier,
            if (isDefault(default, 4)) null else label,
            if (isDefault(default, 5)) false else showLabel,
        )
    }
}

/** What OwnerContinuation resumes: a suspending collect of two values (nothing in the tree builds one). */
interface SuspendCollector {
    suspend fun collect(first: Any?, second: Any?): Any?
}

/** The TextureView renderer, as the render-path panel (app/chat/ui3/VideoPanels.kt) names it. */
typealias TextureFrameView = VideoView
