package camera

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scan screen's image analysis (CameraStarter sets it on the back camera's frames): each frame's
 * luminance (its first plane) is read by ZXing's QRCodeReader. The first code read, only it ([started]
 * marks it), goes to [onSuccess] on the main thread; a frame that could not be read for another reason
 * than holding no code goes to [onFailure] with its error. Each frame is let go once read.
 */
class FrameAnalyzer(
    private val started: AtomicBoolean,
    private val onFailure: (Any?) -> Any?,
    private val context: Context,
    private val onSuccess: (Any?) -> Any?,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        try {
            if (started.get()) return
            val plane = image.planes[0]
            val data = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
            val luminance = PlanarYUVLuminanceSource(data, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(luminance))).text
            if (started.compareAndSet(false, true)) context.mainExecutor.execute { onSuccess(text) }
        } catch (_: ReaderException) {
        } catch (e: Exception) {
            context.mainExecutor.execute { onFailure(e) }
        } finally {
            image.close()
        }
    }
}
