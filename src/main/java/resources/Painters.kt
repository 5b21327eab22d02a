/* The readable name one rewriter gave painterResource (u7.a_2.G). */
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object Painters {
    @JvmStatic
    fun painterResource(composer: Composer, id: Int): Painter = u7.a_2.G(composer, id)
}
