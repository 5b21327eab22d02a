/*
 * Returns a plain composable lambda that centers one glyph in a box filling the badge. The glyph,
 * tint and enabled flag are captured when the lambda is built.
 */
package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ui3.DrawGlyph
import app.chat.ui3.CanvasState

/**
 * Badge content: a 26dp glyph centered in the badge; disabled badges are
 * drawn at 0.38 alpha.
 */
internal fun GlyphBadgeContent(
    glyph: CanvasState,
    tint: Color,
    enabled: Boolean,
): @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Disabling only lowers the alpha; the hue of tint is kept.
        val badgeColor = if (!enabled) tint.copy(alpha = 0.38f) else tint
        DrawGlyph(
            glyph = glyph,
            color = badgeColor,
            size = 26.dp,
        )
    }
}
