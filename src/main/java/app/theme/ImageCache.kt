package app.theme

import androidx.compose.ui.graphics.ImageBitmap
import java.util.HashMap

/**
 * Thread-safe cache of decoded WebP mascot images, keyed by `(pose, size)`.
 */
public class ImageCache(
    private val loader: (String) -> Any?,
    private val decoder: (ByteArray) -> Any?,
    private val directory: String,
) {

    private val cache = HashMap<String, ImageBitmap?>()

    public val isEnabled: Boolean by lazy { directory.isNotEmpty() }

    /**
     * Returns the image for the given [pose] at [size], or null if the asset
     * cannot be loaded or decoded.
     */
    public fun getBitmap(pose: MascotPose, size: MascotSize): ImageBitmap? {
        synchronized(cache) {
            val key = "$directory/${pose.assetName}-${size.assetName}.webp"
            return cache.getOrPut(key) {
                try {
                    (loader(key) as ByteArray?)?.let(decoder) as ImageBitmap?
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    public companion object {
        @Volatile
        var instance: ImageCache? = null

        @Volatile
        var fallbackInstance: ImageCache? = null

        /** Widths up to 1.25 times 256dp use the small images. */
        fun sizeForWidth(dpWidth: Float): MascotSize =
            if (dpWidth <= 256 * 1.25f) MascotSize.SMALL else MascotSize.LARGE
    }
}
