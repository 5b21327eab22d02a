/*
 * Joins the app theme holders that the readable rewrites name (ThemeColorsKey, ColorSchemeLocals,
 * PaletteLocal, ColorsLocal, ThemeColors... in app.ui.theme, app.material, app.ui.material and
 * material) to the edition palette that AppTheme draws: LocalEditionPalette holds it, ThemeColorsKey
 * reads it under each name the callers give the local, and the colour names the callers read are
 * the palette's fields, packed as the decompiled calls pass colours. ThemeKt holds the theme's text.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import y1.g8_2

/** The palette of the edition AppTheme draws (the kids' light palette outside a theme). */
@JvmField
val LocalEditionPalette: ProvidableCompositionLocal<EditionPalette> = staticCompositionLocalOf { KidsTheme.kidsTheme.light }

/** LocalEditionPalette under the names the readable rewrites read it by. */
object ThemeColorsKey {
    @JvmField
    val local = LocalEditionPalette

    @JvmField
    val LOCAL = LocalEditionPalette

    @JvmField
    val key = LocalEditionPalette

    @JvmField
    val instance = LocalEditionPalette

    @JvmField
    val Current = LocalEditionPalette

    @JvmField
    val colors = LocalEditionPalette

    @JvmField
    val LocalColorScheme = LocalEditionPalette
}

// The colours under the names the callers read; primary, surface and error name the Material roles
// AppTheme gives these palette fields.

val EditionPalette.primary: Long get() = accent
val EditionPalette.accentColor: Long get() = accent
val EditionPalette.outlineText: Long get() = accent
val EditionPalette.outlinedTextColor: Long get() = accent
val EditionPalette.onPrimary: Long get() = onAccent
val EditionPalette.contentColor: Long get() = onAccent
val EditionPalette.onSurface: Long get() = text
val EditionPalette.textColor: Long get() = text
val EditionPalette.iconColor: Long get() = text
val EditionPalette.labelColor: Long get() = text
val EditionPalette.onSurfaceVariant: Long get() = textMuted
val EditionPalette.muted: Long get() = textMuted
val EditionPalette.mutedText: Long get() = textMuted
val EditionPalette.mutedColor: Long get() = textMuted
val EditionPalette.secondaryTextColor: Long get() = textMuted
val EditionPalette.hintColor: Long get() = textMuted
val EditionPalette.outline: Long get() = line
val EditionPalette.outlineColor: Long get() = line
val EditionPalette.dividerColor: Long get() = line
val EditionPalette.containerColor: Long get() = surfaceHigh
val EditionPalette.error: Long get() = danger
val EditionPalette.destructive: Long get() = danger
val EditionPalette.alertColor: Long get() = danger
val EditionPalette.onTertiaryContainer: Long get() = onSecond

/** The theme's text composables, under the holder name the readable rewrites call. */
object ThemeKt {
    /**
     * Text in the caller's colour and size (both packed, as the decompiled calls pass them; left
     * unspecified they follow the text style), the rest at Text's defaults.
     */
    @JvmStatic
    fun AppText(text: String, colour: Long = UNSPECIFIED_COLOR, fontSize: Long = 0L, composer: Composer) =
        g8_2.b(text, null, colour, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122)

    /** Color.Unspecified, packed. */
    private const val UNSPECIFIED_COLOR = 16L
}
