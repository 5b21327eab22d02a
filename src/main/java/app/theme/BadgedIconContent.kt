package app.theme

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.chat.ui3.DrawGlyph

/**
 * Content of a tab's badged box: the tab glyph, drawn with a thicker stroke
 * and a tinted wash behind it when selected.
 */
internal fun BadgedIconContent(
    icon: GlyphIconHolder,
    badgeColor: Color,
    badgeSize: ChromeStyle,
    isSelected: Boolean,
    isLarge: Boolean,
): @Composable BoxScope.() -> Unit = {
    val style = badgeSize.style
    val size = style.size
    val strokeWidth = style.strokeWidth
    val adjusted = if (isSelected) strokeWidth + 0.4f else strokeWidth
    val tinted = if (isSelected) {
        // the large variant gets a slightly stronger wash
        badgeColor.copy(alpha = if (isLarge) 0.22f else 0.18f)
    } else null
    DrawGlyph(
        kind = icon.glyph,
        tint = badgeColor,
        sizeDp = size,
        strokeWidthDp = adjusted,
        tintedColor = tinted,
    )
}
