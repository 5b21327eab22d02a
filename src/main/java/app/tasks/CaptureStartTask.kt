package app.tasks

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import app.call.FrameCapturer
import app.call.LifecycleOwnerImpl
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Starts a GL-free capturer on its handler ([kind] 4): binds CameraX image analysis (YUV, near
 * 1280x720, only the latest frame) for the [front] or back camera to the capturer's own lifecycle,
 * and hands every frame to the capturer's observer as an I420 frame. A failure goes to onError.
 */
internal class CaptureStartTask(private val kind: Int, private val capturer: FrameCapturer, private val front: Boolean) : Runnable {
    override fun run() {
        val fc = capturer
        if (!fc.running) return
        val future = ProcessCameraProvider.getInstance(fc.context)
        future.addListener({
            if (!fc.running) return@addListener
            try {
                val provider = future.get()
                fc.cameraProvider = provider
                val owner = LifecycleOwnerImpl()
                owner.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                fc.lifecycleOwner = owner
                val analysis = ImageAnalysis.Builder()
                    .setResolutionSelector(
                        ResolutionSelector.Builder().setResolutionStrategy(
                            ResolutionStrategy(Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
                        ).build()
                    )
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                    .build()
                analysis.setAnalyzer(fc.executor) { image -> deliver(fc, image) }
                provider.unbindAll()
                provider.bindToLifecycle(owner, if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA, analysis)
                fc.observer?.onCapturerStarted(true)
            } catch (e: Exception) {
                fc.onError("CameraX: ${e.javaClass.simpleName} ${e.message ?: ""}".take(120))
            }
        }, fc.handler::post)
    }

    /** Copies the image's planes into an I420 frame for the observer; the first one is also reported. */
    private fun deliver(fc: FrameCapturer, image: ImageProxy) {
        try {
            if (!fc.running) return
            val width = image.width
            val height = image.height
            val buffer = JavaI420Buffer.allocate(width, height)
            val planes = image.planes
            copyPlane(planes[0].buffer, planes[0].rowStride, planes[0].pixelStride, buffer.dataY, buffer.strideY, width, height)
            copyPlane(planes[1].buffer, planes[1].rowStride, planes[1].pixelStride, buffer.dataU, buffer.strideU, (width + 1) / 2, (height + 1) / 2)
            copyPlane(planes[2].buffer, planes[2].rowStride, planes[2].pixelStride, buffer.dataV, buffer.strideV, (width + 1) / 2, (height + 1) / 2)
            val frame = VideoFrame(buffer, image.imageInfo.rotationDegrees, TimeUnit.MILLISECONDS.toNanos(android.os.SystemClock.elapsedRealtime()))
            fc.observer?.onFrameCaptured(frame)
            frame.release()
            if (!fc.opened) {
                fc.opened = true
                fc.onFirstFrame(front)
            }
        } finally {
            image.close()
        }
    }

    private fun copyPlane(src: ByteBuffer, rowStride: Int, pixelStride: Int, dst: ByteBuffer, dstStride: Int, width: Int, height: Int) {
        for (row in 0 until height) {
            if (pixelStride == 1) {
                // Packed rows copy in one go.
                val line = src.duplicate()
                line.limit(row * rowStride + width)
                line.position(row * rowStride)
                val out = dst.duplicate()
                out.position(row * dstStride)
                out.put(line)
                continue
            }
            for (col in 0 until width) {
                dst.put(row * dstStride + col, src.get(row * rowStride + col * pixelStride))
            }
        }
    }
}
