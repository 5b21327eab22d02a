/*
 * Draws three radial-gradient dots across the width, each a third of a cycle out of phase with the
 * next, so they rise in turn as progress advances.
 */
package app.chat.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

class LoadingDotsPainter(
    private val progress: Float,
    private val color: Color,
    private val bounce: Boolean
) : (DrawScope) -> Unit {

    override fun invoke(d: DrawScope) {
        val radius = d.size.height * 0.2f
        val baseY = d.size.height * 0.62f

        for (i in 0 until 3) {
            // Wraps the offset phase into [0, 1) even when negative. For example, progress 0.1 for
            // dot 2 gives (0.1 − 0.667) % 1 = −0.567, plus 1 = 0.433.
            val seg = ((progress - i / 3f) % 1f + 1f) % 1f
            // A dot rises only in the first half of its phase, peaking at seg 0.25.
            val jump = if (bounce && seg < 0.5f) sin(seg * 2f * 3.1415927f) else 0f
            val cy = baseY - d.size.height * jump * 0.32f
            // Centres sit at 20%, 50% and 80% of the width.
            val cx = (i * 0.3f + 0.2f) * d.size.width

            // Degradado con el brillo desplazado arriba a la izquierda del punto.
            val colors = listOf(Color.White.copy(alpha = 0.9f), color, color.copy(alpha = 0.75f))
            val shift = 0.35f * radius
            d.drawCircle(
                brush = Brush.radialGradient(colors, Offset(cx - shift, cy - shift), 1.6f * radius),
                radius = radius,
                center = Offset(cx, cy)
            )
        }
    }
}
