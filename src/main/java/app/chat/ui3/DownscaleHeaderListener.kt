/*
 * Acts as an ImageDecoder header hook. It fails decoding with an IOException for empty or
 * oversized images, and otherwise sets a target size that fits the longest side within 720 pixels.
 */
package app.chat.ui3

import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi
import java.io.IOException
import kotlin.math.max

@RequiresApi(28)
class DownscaleHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val w = info.size.width
        val h = info.size.height

        // Rejects empty images and images above 16 megapixels; others are scaled to at most 720px on the longest side
        val ok = w > 0 && h > 0 && w.toLong() * h <= 16_000_000L
        val (tw, th) = if (!ok) 0 to 0 else {
            val maxSide = max(w, h)
            if (maxSide <= 720) {
                w to h
            } else {
                val ratio = 720.0 / maxSide
                // For example, 1440x900 gives a ratio of 0.5 and a target of 720x450. The max(1,
                // …) keeps a very thin image from getting a zero side.
                max(1, (w * ratio).toInt()) to max(1, (h * ratio).toInt())
            }
        }

        if (!ok) {
            throw IOException("too large")
        }

        decoder.setTargetSize(tw, th)
    }
}
