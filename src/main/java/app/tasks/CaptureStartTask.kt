package app.tasks

import androidx.camera.lifecycle.ProcessCameraProvider
import app.call.FrameCapturer
import app.capture.DispatchRunnable

/**
 * Starts a GL-free capturer on its handler ([kind] 4): asks for CameraX's provider and, once it is there,
 * the capturer's camera start runs on the handler (DispatchRunnable's last kind: image analysis, YUV near
 * 1280x720, only the latest frame, for the [front] or back camera, bound to the capturer's own lifecycle,
 * its frames handed to the observer by analysis.FrameAnalyzer; a failure goes to onError).
 */
internal class CaptureStartTask(private val kind: Int, private val capturer: FrameCapturer, private val front: Boolean) : Runnable {
    override fun run() {
        val fc = capturer
        if (!fc.running) return
        val future = ProcessCameraProvider.getInstance(fc.context)
        future.addListener(DispatchRunnable(fc, future, front, 3), fc.handler::post)
    }
}
