/* Joins s0.b_2, the Brush companion's gradient makers. */
package s0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object b_2 {
    /** Brush.radialGradient(colors, center, radius), the tile mode at its default. */
    @JvmStatic
    fun e(colors: List<Color>, center: Long, radius: Float, mask: Int): Brush =
        Brush.radialGradient(colors, Offset(center), radius)
}
