package app.chat.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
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

/** A button that shows [glyph] over [label], its word (see [WordButton]). */
@Composable
fun GlyphButton(glyph: CanvasState, label: String, onClick: () -> Unit, enabled: Boolean = true) =
    WordButton(label, onClick, enabled) { DrawGlyph(glyph, LocalContentColor.current.copy(alpha = if (enabled) 1f else 0.38f), 18.dp) }

/**
 * A button that shows [glyph] (a placeholder glyph's drawing) over [label], its word, which tells the
 * buttons apart; read out as [label].
 */
@Composable
fun WordButton(label: String, onClick: () -> Unit, enabled: Boolean = true, glyph: @Composable () -> Unit) {
    Column(
        Modifier.heightIn(max = 48.dp).clickable(enabled, role = Role.Button, onClick = onClick).semantics { contentDescription = label }.padding(4.dp, 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        glyph()
        // On one line: the button is no taller than an icon button.
        Text(label, color = LocalContentColor.current.copy(alpha = if (enabled) 1f else 0.38f), maxLines = 1, softWrap = false, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Draws [glyph] from its 24-unit paths: turned about the centre, scaled to the canvas, [brush] (else the
 * glyph's own colour) fills it, then a round stroke of [color] edges it, so that it shows on any background.
 */
fun DrawScope.drawGlyph(glyph: CanvasState, brush: Brush?, color: Color, strokeWidth: Float) {
    val factor = size.minDimension / 24f
    rotate(glyph.rotation) {
        scale(factor, factor, pivot = Offset.Zero) {
            for (path in glyphPaths[glyph].orEmpty()) {
                if (brush != null) drawPath(path, brush) else drawPath(path, Color(glyph.fill))
                drawPath(path, color, style = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
        }
    }
}
