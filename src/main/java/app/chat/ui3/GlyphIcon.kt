package app.chat.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// Glifos direccionales: se espejan cuando el diseño es RTL.
val mirroredGlyphs = setOf(
    CanvasState.SEND,
)

val glyphPaths by lazy { createGlyphPaths() }

// El modificador recibido no se aplica; el tamaño sale solo de `size`.
@Composable
fun DrawGlyph(
    glyph: CanvasState,
    color: Color,
    size: Dp,
    strokeWidth: Float = 1.6f,
    modifier: Modifier = Modifier,
    brush: Brush? = null,
) {
    val isRtl = glyph in mirroredGlyphs &&
        LocalLayoutDirection.current == LayoutDirection.Rtl
    val mirror = Modifier.size(size).graphicsLayer { scaleX = if (isRtl) -1f else 1f }
    Canvas(
        modifier = mirror
    ) {
        drawGlyph(glyph, brush, color, strokeWidth)
    }
}

/** Draws [glyph] from its 24-unit paths: turned about the centre, scaled to the canvas, [brush] fills it, then a round stroke of [color]. */
fun DrawScope.drawGlyph(glyph: CanvasState, brush: Brush?, color: Color, strokeWidth: Float) {
    val factor = size.minDimension / 24f
    rotate(glyph.rotation) {
        scale(factor, factor, pivot = Offset.Zero) {
            for (path in glyphPaths[glyph].orEmpty()) {
                if (brush != null) drawPath(path, brush)
                drawPath(path, color, style = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
        }
    }
}
