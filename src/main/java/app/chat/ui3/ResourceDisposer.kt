/*
 * Compose disposal callback that undoes one kind of setup, chosen by kind, with target and
 * resource as the two objects involved. The secondary constructors fix kind 4, which unregisters a
 * broadcast receiver from a context, and kind 2, which detaches a VideoFrameView from a track. The
 * kind 2 constructor swaps its arguments so the track becomes target. Most branches swallow
 * exceptions so disposal can finish.
 */
package app.chat.ui3

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.core.MediaPublisher
import app.call.FrameCapturer
import app.call.VideoView
import app.call.VideoFrameView
import app.media.StreamController
import org.webrtc.VideoTrack
import java.util.concurrent.ExecutorService

internal class ResourceDisposer(
    private val kind: Int,
    private val target: Any?,
    private val resource: Any?
) : DisposableEffectResult {

    constructor(scope: DisposableEffectScope, context: Context, receiver: BroadcastReceiver) :
        this(4, context, receiver)

    constructor(renderer: VideoFrameView?, track: VideoTrack) :
        this(2, track, renderer)

    override fun dispose() {
        when (kind) {
            0 -> {
                val engine = target as FrameCapturer
                // running is cleared before RunnableTask 13 is posted to the capturer's handler
                // and its executor is shut down.
                engine.running = false
                engine.handler.post(RunnableTask(13, engine))
                engine.executor.shutdown()
                val pastedImage = resource as VideoFrameView
                // The view is marked detached and its bitmap and drawable are cleared.
                pastedImage.wasDetached = true
                pastedImage.lastBitmap = null
                pastedImage.setImageDrawable(null)
            }
            1 -> {
                val renderer = target as VideoView?
                if (renderer != null) {
                    // Each step has its own try, so a failed removeSink still lets the renderer be
                    // released.
                    try {
                        (resource as VideoTrack).removeSink(renderer)
                    } catch (e: Exception) {
                    }
                    try {
                        // initialized is reset before the release, so a second dispose does not
                        // release the renderer again.
                        if (renderer.initialized) {
                            renderer.initialized = false
                            renderer.renderer.release()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                val pastedImage = resource as VideoFrameView?
                if (pastedImage != null) {
                    try {
                        (target as VideoTrack).removeSink(pastedImage)
                    } catch (e: Exception) {
                    }
                    pastedImage.wasDetached = true
                    pastedImage.lastBitmap = null
                    pastedImage.setImageDrawable(null)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val isPub = resource as State<Boolean>
                // The publisher is stopped only while the state says it is publishing.
                if (isPub.value) {
                    try {
                        (target as MediaPublisher).stop()
                    } catch (e: Exception) {
                    }
                }
            }
            4 -> {
                // runCatching absorbs the IllegalArgumentException that unregisterReceiver throws
                // for a receiver that is not registered.
                runCatching { (target as Context).unregisterReceiver(resource as BroadcastReceiver) }
            }
            5 -> {
                val display = target as ChatSessionManager
                val metadata = resource as AccountInfo
                // Queues ChatTask2 case 3 with enabled false, so a typing indicator still marked
                // active for that account is sent as inactive.
                display.enqueue(1, ChatTask2(display, metadata.account, false, 3))
            }
            6 -> {
                (target as LifecycleOwner).lifecycle.removeObserver(resource as LifecycleObserver)
            }
            7 -> {
                (target as LifecycleOwner).lifecycle.removeObserver(resource as LifecycleObserver)
            }
            8 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val engine = (target as kotlin.jvm.internal.Ref.ObjectRef<StreamController?>).element
                    engine?.stop()
                } catch (e: Exception) {
                }
                (resource as ExecutorService).shutdown()
            }
            else -> {
                (target as LifecycleOwner).lifecycle.removeObserver(resource as LifecycleObserver)
            }
        }
    }
}
