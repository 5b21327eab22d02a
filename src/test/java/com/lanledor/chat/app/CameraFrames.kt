package com.lanledor.chat.app

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * The camera under Robolectric has no frames: CameraX's ImageAnalysis keeps the analyzer the app sets (and
 * the executor it runs on), so that a test hands it the frame a camera would see. The call goes on to CameraX.
 */
@Implements(ImageAnalysis::class, isInAndroidSdk = false)
class ShadowImageAnalysis {
    @RealObject
    lateinit var real: ImageAnalysis

    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        set = executor to analyzer
        reflector(Calls::class.java, real).setAnalyzer(executor, analyzer)
    }

    @ForType(ImageAnalysis::class)
    interface Calls {
        @Direct
        fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer)
    }

    companion object {
        /** The last analyzer set, with its executor. */
        @JvmStatic
        var set: Pair<Executor, ImageAnalysis.Analyzer>? = null

        @JvmStatic
        @Resetter
        fun reset() {
            set = null
        }
    }
}

/** A camera's frame (YUV 4:2:0, as the analysis takes them) that shows [text] as the QR code ZXing's writer makes. */
class CodeFrame(text: String) : ImageProxy {
    private val size = 400
    private val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    private val luma = ByteArray(size * size) { if (code[it % size, it / size]) 0 else -1 }
    private val chroma = ByteArray(size * size / 4) { -128 }

    private fun plane(bytes: ByteArray, stride: Int) = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(bytes)
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }

    private val planes = arrayOf<ImageProxy.PlaneProxy>(plane(luma, size), plane(chroma, size / 2), plane(chroma, size / 2))
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
    override fun getWidth() = size
    override fun getHeight() = size
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getCropRect() = Rect(0, 0, size, size)
    override fun setCropRect(rect: Rect?) {}
    override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, Matrix(), 0)
    override fun getImage(): Image? = null
    override fun close() {}
}
