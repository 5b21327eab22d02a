/*
 * Creates a mirrored video view on the given EGL context for each Context passed in, and stores it
 * in target, replacing the previous one. Kind 0 builds a VideoView, and any other kind builds a
 * SurfaceViewRenderer.
 */
package app.chat.ui3

import android.content.Context
import android.view.View
import app.call.VideoView
import androidx.compose.runtime.MutableState
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

class VideoViewFactory(
    val eglContext: EglBase.Context,
    val target: MutableState<Any?>,
    val kind: Int,
) : Function1<Context, View> {
    override fun invoke(ctx: Context): View = when (kind) {
        0 -> VideoView(ctx).also {
            it.init(eglContext)
            it.setMirror(true)
            target.value = it
        }
        else -> SurfaceViewRenderer(ctx).also {
            it.init(eglContext, null)
            it.setMirror(true)
            target.value = it
        }
    }
}
