/*
 * Groups one edition's theme values in an immutable record: both palettes, type and line scale,
 * three corner radii, a touch minimum and chrome, with scene and themed defaulted.
 */
package app.theme

import androidx.compose.ui.unit.Dp

internal data class EditionTokens(
    val edition: CallState,
    val title: String,
    // Each edition carries both a dark and a light palette.
    val dark: EditionPalette,
    val light: EditionPalette,
    val voice: CornerStyle,
    val typeScale: Float,
    val lineSpacing: Float,
    val cornerSmall: Dp,
    val cornerMedium: Dp,
    val cornerLarge: Dp,
    val minTouch: Dp,
    val chrome: app.theme.ChromeTokens,
    val scene: ThemeLevel = ThemeLevel.NONE,
    val themed: Boolean = false,
)
