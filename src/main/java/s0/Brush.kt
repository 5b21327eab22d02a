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

    /** Brush.verticalGradient(colors, startY, endY); bits 1 and 2 of [mask] leave them at their defaults, the tile mode at its default. */
    @JvmStatic
    fun gradient(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush = Brush.verticalGradient(
        colors,
        if (mask and 2 != 0) 0.0f else startY,
        if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
    )

    @JvmStatic
    fun g(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush = gradient(colors, startY, endY, mask)

    /** Brush.radialGradient(colorStops, center, radius): each colour at the stop of the same index. */
    @JvmStatic
    fun radialShader(colors: List<Color>, stops: List<Float>, center: Long, radius: Float): Brush =
        Brush.radialGradient(*Array(colors.size) { stops[it] to colors[it] }, center = Offset(center), radius = radius)
}
