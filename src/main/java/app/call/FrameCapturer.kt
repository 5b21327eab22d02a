package app.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.chat.ui3.NamedThreadFactory
import capture.StateListener
import frames.FrameBuffer
import org.webrtc.CapturerObserver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class FrameCapturer(val context: Context, val observer: CapturerObserver?, val inputBuffer: FrameBuffer?, val outputBuffer: FrameBuffer?) {
    @Volatile var running: Boolean
    var stateListener: StateListener? = null
    var delegate: LifecycleOwnerImpl? = null
    val executor: ExecutorService
    val mainHandler: Handler
    @Volatile var active: Boolean
    @Volatile var stopped: Boolean
    init {
        stopped = false
        running = false
        mainHandler = Handler(Looper.getMainLooper())
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory(2))
        active = true
    }
}
