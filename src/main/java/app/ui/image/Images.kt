/* foundation's Image(bitmap, ...) in the compiled form ListItemRenderer calls. */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composer
import b2.runComposable

object Images {
    /** Image(bitmap, contentDescription, modifier, contentScale); the alignment, alpha, colour filter and filter quality at their defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bitmapImage(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale, composer: Composer, changed: Int, mask: Int) =
        runComposable(composer) { Image(bitmap, contentDescription, modifier ?: Modifier, contentScale = contentScale) }
}
