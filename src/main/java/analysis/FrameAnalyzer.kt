package analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.call.FrameCapturer
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * The call's camera analyzer ([kind] 23), which the camera start (app.capture.DispatchRunnable's last kind)
 * sets on CameraX's image analysis: it copies every image's planes into an I420 frame for the capturer's
 * observer; the first one is also reported.
 */
internal class FrameAnalyzer(private val kind: Int, private val capturer: FrameCapturer) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val fc = capturer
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
            fc.observer.onFrameCaptured(frame)
            frame.release()
            if (!fc.opened) {
                fc.opened = true
                fc.onFirstFrame(fc.active)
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
