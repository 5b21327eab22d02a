package app.chat.ui3

import android.content.Context
import android.view.View
import app.call.VideoView
import app.chat.task.MutableState
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

class VideoViewFactory(
    val eglContext: EglBase.Context,
    val target: MutableState,
    val kind: Int,
) : Function1<Context, View> {
    override fun invoke(ctx: Context): View = when (kind) {
        0 -> VideoView(ctx).also {
            it.init(eglContext)
            it.setMirror(true)
            target.setValue(it)
        }
        else -> SurfaceViewRenderer(ctx).also {
            it.init(eglContext, null)
            it.setMirror(true)
            target.setValue(it)
        }
    }
}
