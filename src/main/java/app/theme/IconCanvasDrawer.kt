/*
 * Draws a house-shaped icon with coordinates that are fractions of the canvas width and height, so
 * it scales to any size. The body is filled with outlineColor and stroked in the scheme's outline
 * colour. The roof and door are drawn over the body, and an emblem built from two curves is drawn
 * last. Later shapes paint over earlier ones, so the order of the steps sets what overlaps what.
 * Because the class is a function of DrawScope, an instance can be passed wherever a draw lambda
 * is expected, such as Canvas's onDraw.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class IconCanvasDrawer(
    private val bodyColor: Color,
    private val outlineColor: Color,
    private val accentColor: Color,
    private val style: ColorScheme,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // The body's stroke colour comes from the ColorScheme, not from the constructor colours.
        val strokeColor = style.outline
        val w = canvas.size.width
        val h = canvas.size.height

        // House body
        val body = Path()
        // The rectangle spans 24–76% of the width and 48–94% of the height, so on a 100×100 canvas
        // it is 52×46 px.
        body.moveTo(w * 0.24f, h * 0.48f)
        body.lineTo(w * 0.76f, h * 0.48f)
        body.lineTo(w * 0.76f, h * 0.94f)
        body.lineTo(w * 0.24f, h * 0.94f)
        body.close()
        canvas.drawPath(body, outlineColor)
        canvas.drawPath(
            body,
            strokeColor,
            style = Stroke(width = with(canvas) { 2.dp.toPx() }, join = StrokeJoin.Round),
        )

        // Roof
        val roof = Path()
        // The roof's base at 52% lies below the body's top at 48%, and because the roof is drawn
        // afterwards it covers the body's top edge.
        roof.moveTo(w * 0.14f, h * 0.52f)
        roof.lineTo(w * 0.50f, h * 0.10f)
        roof.lineTo(w * 0.86f, h * 0.52f)
        roof.close()
        canvas.drawPath(roof, bodyColor)
        // Stroking in the fill colour widens the roof by half the 6dp stroke on each side and
        // rounds its corners. The same width is reused as the door's corner radius.
        val wideStroke = with(canvas) { 6.dp.toPx() }
        canvas.drawPath(roof, bodyColor, style = Stroke(width = wideStroke, join = StrokeJoin.Round))

        // Door
        val doorColor = bodyColor.copy(alpha = 0.85f)
        // The door covers 56–68% of the width and 66–94% of the height, so its bottom lines up
        // with the body's bottom.
        canvas.drawRoundRect(
            color = doorColor,
            topLeft = Offset(w * 0.56f, h * 0.66f),
            size = Size(w * 0.12f, h * 0.28f),
            cornerRadius = CornerRadius(wideStroke, wideStroke),
        )

        // The emblem sits left of the door. Its unit scales with width only, so on a 200×100
        // canvas unit is 9 px and the centre is at (76, 70).
        val cx = w * 0.38f
        val cy = h * 0.70f
        val unit = w * 0.045f

        val emblem = Path()
        emblem.moveTo(cx, cy + unit * 1.6f)
        // This curve runs from the bottom tip at cy + 1.6 units up the left side to the notch at
        // cy - 0.6 units, and the next curve mirrors it on the right.
        emblem.cubicTo(cx - unit * 2.4f, cy, cx - unit * 1.2f, cy - unit * 1.8f, cx, cy - unit * 0.6f)
        emblem.cubicTo(cx + unit * 1.2f, cy - unit * 1.8f, cx + unit * 2.4f, cy, cx, cy + unit * 1.6f)
        emblem.close()
        canvas.drawPath(emblem, accentColor)
    }
}
