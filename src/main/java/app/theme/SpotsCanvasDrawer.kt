/*
 * Paints three filled circles near the canvas corners, alternating the two colours. Each circle's
 * radius scales with height, and its centre is placed by fractions of width and height.
 */
package app.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class SpotsCanvasDrawer(
    private val firstColor: Color,
    private val secondColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val w = canvas.size.width
        val h = canvas.size.height
        // Radii are 9%, 7% and 6% of the height, so a 100 px tall canvas gives 9, 7 and 6 px.
        drawSpot(h * 0.09f, Offset(w * 0.08f, h * 0.2f), firstColor, canvas)
        drawSpot(h * 0.07f, Offset(w * 0.93f, h * 0.18f), secondColor, canvas)
        drawSpot(h * 0.06f, Offset(w * 0.90f, h * 0.85f), firstColor, canvas)
    }
}

/** A round spot of [color], [radius] wide, around [center]. */
internal fun drawSpot(radius: Float, center: Offset, color: Color, canvas: DrawScope) {
    canvas.drawCircle(color, radius, center)
}
