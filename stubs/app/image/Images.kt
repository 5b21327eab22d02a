/* Stand-ins for the image composables ScreenLambda 5 and 6 restart (a painter's view, a drawable's), which the tree holds no body for; nothing builds those kinds. */
package app.image

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import app.painter.PainterOptions
import app.painter.PainterSource

class DrawableContent {
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun Show(drawable: Drawable, composer: Composer, changed: Int) {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
object PainterViews {
    fun Render(source: PainterSource, options: PainterOptions, composer: Composer, changed: Int) {}
}
