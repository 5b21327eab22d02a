/*
 * Draws a loading animation driven by phase, in one of two modes chosen by kind. Kind 0 runs as a
 * graphics-layer block that offsets and scales a dot, and its color field carries a packed offset
 * instead of a colour. Any other kind runs as a draw block that paints three expanding, fading
 * rings.
 */
package app.chat.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private class LoadingDotsLambda(
    private val kind: Int,
    private val dotSize: Float,
    private val phase: Float,
    private val color: Long
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val layer = scope as GraphicsLayerScope
                val offset = dotSize
                // Packed offset: x in the high 32 bits, y in the low 32 bits.
                val packed = color
                val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
                layer.translationX = x - offset
                layer.translationY = y - offset
                // Scale falls linearly with phase, from 1.2 at phase 0 to 0.6 at phase 1, and Y
                // copies X to keep the dot round.
                layer.scaleX = 1.2f - phase * 0.6f
                layer.scaleY = layer.scaleX
            }
            else -> {
                val drawScope = scope as DrawScope
                val radiusBase = with(drawScope) { dotSize.dp.toPx() }
                val half = 2f
                val r = radiusBase / half
                // Rings grow from radius r to half the smaller side, so spacing is the room
                // between those radii.
                val spacing = drawScope.size.minDimension / half - r
                for (i in 0 until 3) {
                    // Each ring runs a third of a cycle ahead of the last; at phase 0.5, ring 1
                    // gets f3 ≈ 0.83, so it is near full radius with alpha about 0.06.
                    val f3 = ((i / 3.0f) + phase) % 1.0f
                    drawScope.drawCircle(
                        color = Color(color.toULong()).copy(alpha = (1.0f - f3) * 0.35f),
                        radius = f3 * spacing + r,
                        style = Stroke(width = with(drawScope) { half.dp.toPx() })
                    )
                }
            }
        }
        return Unit
    }
}
