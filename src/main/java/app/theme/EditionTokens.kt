/*
 * Groups one edition's theme values in an immutable record: both palettes, type and line scale,
 * three corner radii, a touch minimum and chrome, with scene and themed defaulted.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class EditionTokens(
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
) {
    /** This theme with [accent] (a packed colour) as the accent of both palettes. */
    fun withAccent(accent: Long): EditionTokens = copy(dark = dark.withAccent(accent), light = light.withAccent(accent))

    /** This theme with other [dark] and [light] palettes (for Java callers, which can't call copy). */
    fun withPalettes(dark: EditionPalette, light: EditionPalette): EditionTokens = copy(dark = dark, light = light)

    companion object {
        /** The constructor for Java callers, with the sizes in dp. */
        @JvmStatic
        fun create(
            edition: CallState, title: String, dark: EditionPalette, light: EditionPalette, voice: CornerStyle,
            typeScale: Float, lineSpacing: Float, cornerSmall: Float, cornerMedium: Float, cornerLarge: Float,
            minTouch: Float, chrome: ChromeTokens,
        ): EditionTokens = EditionTokens(
            edition, title, dark, light, voice, typeScale, lineSpacing, cornerSmall.dp, cornerMedium.dp,
            cornerLarge.dp, minTouch.dp, chrome,
        )
    }
}
