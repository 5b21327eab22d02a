/* The readable name one rewriter gave foundation's Image (k8.b_2.d). */
package images

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object ImageViews {
    @JvmStatic
    fun image(
        painter: Painter, description: String?, modifier: Modifier?, alignment: Alignment?, scale: ContentScale?, alpha: Float,
        composer: Composer, changed: Int, mask: Int,
    ) = k8.b_2.d(painter, description, modifier, alignment, scale, alpha, composer, changed, mask)
}
