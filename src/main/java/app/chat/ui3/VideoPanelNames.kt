/*
 * The names the video debug panels (VideoPanels.kt in this package) read, joined to the kinds the tree
 * holds them as: the renderer views' composable lambda (WebRtcViewLambda: 0 a SurfaceViewRenderer,
 * 1 the TextureView renderer), the GL-free view's (StateSetter 8 makes the view), the effects that
 * CoroutineHandler (PreviewCallback) and PreviewBinder kinds set up, and the panel ScreenContentLambda2
 * restarts (CallPanels.wrongCallPanel: the render-path panel).
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.bridge.StateSetter
import app.call.CallSession2
import app.call.VideoFrameView
import app.ui3.CoroutineHandler
import b2.runComposable

/** The renderer view of a kind (0 SurfaceViewRenderer, 1 the TextureView renderer), published in its state. */
typealias RendererViewContent = WebRtcViewLambda

@Composable
fun WebRtcViewLambda.Content() {
    invoke(currentComposer, 0)
}

/** The GL-free view (mirrored), published in [view]. */
class SoftwareViewContent(private val view: MutableState<VideoFrameView?>, @Suppress("unused") private val kind: Int) {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun Content() {
        AndroidView(
            factory = { ctx: Context -> StateSetter(view as MutableState<Any?>, 8).invoke(ctx) as VideoFrameView },
            modifier = Modifier.fillMaxWidth().height(160.dp),
        )
    }
}

/** A DisposableEffect whose setup is one of CoroutineHandler's kinds (the disposer is what it gives back). */
@Composable
fun DisposableEffect(key1: Any?, effect: CoroutineHandler) =
    androidx.compose.runtime.DisposableEffect(key1) { effect.invoke(this) as DisposableEffectResult }

@Composable
fun DisposableEffect(key1: Any?, key2: Any?, effect: CoroutineHandler) =
    androidx.compose.runtime.DisposableEffect(key1, key2) { effect.invoke(this) as DisposableEffectResult }

/** A DisposableEffect whose setup is one of PreviewBinder's kinds. */
@Composable
fun DisposableEffect(key1: Any?, effect: app.ui2.PreviewBinder) =
    androidx.compose.runtime.DisposableEffect(key1) { effect.invoke(this) as DisposableEffectResult }

/** The render-path panel ([RenderPathPanel]), as ScreenContentLambda2 restarts it. */
object CallPanels {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrongCallPanel(session: CallSession2?, onClose: Function0<*>?, composer: Composer, changed: Int) =
        runComposable(composer) { RenderPathPanel(session!!, onClose as () -> Unit) }
}
