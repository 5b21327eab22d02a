/*
 * Binds by kind: kind 0 decodes the bytes into an ImageView's drawable, and any other kind turns a
 * block index into a five-digit string read from the same bytes.
 */
package app.chat.ui3

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.widget.ImageView
import java.nio.ByteBuffer

class AnimatedImageBinder(
    private val kind: Int,
    private val bytes: ByteArray,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
        val v = value as ImageView
        // The identity check skips re-decoding an array this view already shows; the tag is set
        // first, so a failed decode is not retried on the next bind.
        if (v.getTag() !== bytes) {
            v.setTag(bytes)
            try {
                val drawable = ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(ByteBuffer.wrap(bytes)),
                    DownscaleHeaderListener()
                )
                v.setImageDrawable(drawable)
                // Animated images loop forever.
                (drawable as? AnimatedImageDrawable)?.let { it.repeatCount = -1; it.start() }
            } catch (e: Throwable) {
                // A failed decode leaves the view blank.
                v.setImageDrawable(null)
            }
        }
        Unit
    }
            else -> {
                // Five bytes per index, shown as a zero-padded 5-digit number.
                val block = value as Int
                // Block 2 reads bytes 10 to 14 big-endian, so 0,0,0,1,0 gives 256, shown as
                // "00256".
                var raw = 0L
                for (k in 0 until 5) {
                    raw = (raw shl 8) or
                        (bytes[block * 5 + k].toLong() and 0xFF)
                }
                (raw % 100_000L).toString().padStart(5, '0')
            }
        }
    }
}
