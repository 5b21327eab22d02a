package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** The accent of the kids' edition (both its palettes), for drawing done outside a composition. */
val accentColor: Color = Color(AccentColors.colorGold.toULong())

/**
 * A round badge [diameterDp] across at the centre of the canvas: a disc in [fill] ringed by
 * [color], the ring an eighth of the radius thick.
 */
fun drawRing(diameterDp: Float, color: Color, fill: Color, scope: DrawScope) = with(scope) {
    val radius = diameterDp.dp.toPx() / 2f
    drawCircle(fill, radius)
    val width = radius / 8f
    drawCircle(color, radius - width / 2f, style = Stroke(width))
}
