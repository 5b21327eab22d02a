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

    /** The mascot whose images these are ("rocky", "lola"). */
    public val mascotKey: String get() = directory

    /**
     * Returns the image for the given [pose] at [size], or null if the asset
     * cannot be loaded or decoded.
     */
    public fun getBitmap(pose: MascotPose, size: MascotSize): ImageBitmap? = load("$directory/${pose.assetName}-${size.assetName}.webp")

    /** The image of a sprite pose, named after it ("$directory/invita-jugar-small.webp"). */
    public fun getBitmap(pose: CorreState, size: MascotSize): ImageBitmap? = load("$directory/${pose.name.lowercase().replace('_', '-')}-${size.assetName}.webp")

    private fun load(key: String): ImageBitmap? = synchronized(cache) {
        cache.getOrPut(key) {
            try {
                (loader(key) as ByteArray?)?.let(decoder) as ImageBitmap?
            } catch (e: Exception) {
                null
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
