/*
 * Runs as a disposable-effect body. It reads the view held in sinkHolder at that moment, attaches
 * the track to it as a sink, and returns a disposer holding both the track and the view. Modes 0
 * and 1 require a non-null track whenever a view is present. Modes 2 and 3 require both to be
 * non-null and catch failures during attach; they differ in the view type they use, and mode 2
 * also logs the exception's class name.
 */
package app.chat.ui3

import app.call.VideoFrameView
import app.call.VideoView
import layout.DisposeHandle
import org.webrtc.VideoTrack
import app.chat.task.DisposableEffectScope
import app.chat.task.MutableState

internal class LinkFailure(val track: VideoTrack?,
    private val sinkHolder: MutableState<Any?>, private val mode: Int
) : Function1<Any?,
	Any> {

    override fun invoke(p1: Any?): Any {
        when (this.mode) {
        0 -> {
        val disposable = p1 as DisposableEffectScope
        val view = (sinkHolder.value as VideoView?); if (view != null) track!!.addSink(view)
        return ResourceDisposer(1, view, track) }
        1 -> {
        val disposable = p1 as DisposableEffectScope
        val view = (sinkHolder.value as VideoFrameView?); if (view != null) track!!.addSink(view)
        return ResourceDisposer(2, track, view) }
        2 -> {
        val disposable = p1 as DisposableEffectScope
        val view = (sinkHolder.value as VideoView?)
        if (track != null && view != null) {
            try { track.addSink(view) } catch (e: Exception) {
                CallDebugLog.logCallEvent("video: no se pudo conectar la pista al visor (${e.javaClass.simpleName})")
            }
        }
        return DisposeHandle(6, track, view) }
        else -> {
        val disposable = p1 as DisposableEffectScope
        val view = (sinkHolder.value as VideoFrameView?)
        if (track != null && view != null) {
            try { track.addSink(view) } catch (_: Exception) {}
        }
        return DisposeHandle(7, track, view) } }
    }
}
