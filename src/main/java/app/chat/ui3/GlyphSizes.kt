package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * [DrawGlyph] as the theme's pieces call it (BadgedIconContent, PagerPageContent): [kind] in [tint], [sizeDp]
 * dp wide, stroked [strokeWidthDp] wide, on a round wash of [tintedColor] when given.
 */
@Composable
fun DrawGlyph(kind: CanvasState, tint: Color, sizeDp: Float, strokeWidthDp: Float, tintedColor: Color? = null) {
    if (tintedColor == null) DrawGlyph(kind, tint, sizeDp.dp, strokeWidthDp)
    else Box(Modifier.background(tintedColor, CircleShape)) { DrawGlyph(kind, tint, sizeDp.dp, strokeWidthDp) }
}

/** A page's illustration glyph (PagerPageContent): [kind] in [tint], [sizeDp] dp wide; [painter], how much the app animates, leaves it still. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun GlyphFor(kind: CanvasState, painter: AnimationLevel, tint: Color, sizeDp: Float) = DrawGlyph(kind, tint, sizeDp.dp)
