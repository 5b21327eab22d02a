package app.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import app.chat.ui3.NamedThreadFactory
import org.webrtc.CapturerObserver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The GL-free camera capture of a video call (CameraX image analysis, see CaptureStartTask): frames go
 * to [observer] as I420; [onFirstFrame] gets whether the first frame came from the front camera, and
 * [onError] the reason when the camera could not be used.
 */
internal class FrameCapturer(val context: Context, val observer: CapturerObserver, val onFirstFrame: (Any?) -> Unit, val onError: (Any?) -> Unit) {
    @Volatile var running: Boolean
    var cameraProvider: ProcessCameraProvider? = null
    var lifecycleOwner: LifecycleOwnerImpl? = null
    val executor: ExecutorService
    /** Where the camera is bound and unbound (the main thread). */
    val handler: Handler
    @Volatile var active: Boolean
    @Volatile var stopped: Boolean
    /** The first frame has been delivered. */
    @Volatile var opened = false
    init {
        stopped = false
        running = false
        handler = Handler(Looper.getMainLooper())
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory(2))
        active = true
    }
}
