package app.theme

import android.content.Context
import android.content.res.Configuration
import app.chat.ui3.AppText
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Whether the app draws its dark palette ([mode]): the look picked in the settings ([choice], kept in
 * the "theme" settings), where [SYSTEM] follows the phone's night mode.
 */
object ThemeModeSettings {
    const val SYSTEM = "system"
    const val LIGHT = "light"
    const val DARK = "dark"

    @JvmField
    val choice = mutableStateOf(AppText.appContext?.getSharedPreferences("theme", Context.MODE_PRIVATE)?.getString("mode", null) ?: SYSTEM)

    /** Read anew each time, so that [SYSTEM] follows the phone's night mode as it now stands. */
    @JvmField
    val mode: State<Boolean> = object : State<Boolean> {
        override val value get() = isDark(choice.value)
    }

    fun pick(context: Context, picked: String) {
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putString("mode", picked).apply()
        choice.value = picked
    }

    private fun isDark(picked: String): Boolean = picked == DARK || picked == SYSTEM &&
        AppText.appContext?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/** The edition AppTheme draws (the kids' outside a theme). */
val LocalAppEdition = androidx.compose.runtime.staticCompositionLocalOf { KidsTheme.kidsTheme }

/**
 * Draws [content] in an edition's theme (ThemedSurfaceLambda): its dark or light palette as Material colours,
 * its corners as the shapes, and the type scaled by the edition (and once more for [largeText]). [dynamicColor]
 * is unused: the app keeps the edition's colours.
 */
@Composable
fun AppTheme(
    theme: EditionTokens,
    dark: Boolean,
    dynamicColor: Boolean = false,
    largeText: Boolean = false,
    content: @Composable () -> Unit,
) {
    val palette = if (dark) theme.dark else theme.light
    val scaled = if (largeText) theme.copy(typeScale = theme.typeScale * 1.2f) else theme
    val body = rememberComposableLambda(0x7e3a51, true, content)
    CompositionLocalProvider(LocalEditionPalette provides palette, LocalAppEdition provides theme) {
        ThemedSurfaceLambda(scaled, dark, FontWeights.defaultFontFamilies.value, body, 0).invoke(currentComposer, 0)
    }
}

/** An edition's theme as Material's: its palette's colours, its type and its corners (ThemedSurfaceLambda reads them). */
object ThemeMapping {
    @JvmStatic
    fun toColorScheme(palette: EditionPalette): ColorScheme = palette.toColorScheme(palette.isDark)

    /** The type scaled by the edition; [fonts], the app's families, are not read: the type keeps the platform's fonts, as the app's other screens do. */
    @JvmStatic
    fun toEditionTypography(theme: EditionTokens, @Suppress("UNUSED_PARAMETER") fonts: FontFamilies): Typography = Typography().scaled(theme.typeScale)

    @JvmStatic
    fun toExtendedThemeTokens(theme: EditionTokens): Shapes = Shapes(
        small = RoundedCornerShape(theme.cornerSmall),
        medium = RoundedCornerShape(theme.cornerMedium),
        large = RoundedCornerShape(theme.cornerLarge),
    )
}

private fun EditionPalette.toColorScheme(dark: Boolean): ColorScheme {
    val base = if (dark) darkColorScheme() else lightColorScheme()
    return base.copy(
        primary = Color(accent.toULong()),
        onPrimary = Color(onAccent.toULong()),
        secondary = Color(second.toULong()),
        onSecondary = Color(onSecond.toULong()),
        background = Color(background.toULong()),
        onBackground = Color(text.toULong()),
        surface = Color(surface.toULong()),
        onSurface = Color(text.toULong()),
        surfaceVariant = Color(surfaceHigh.toULong()),
        onSurfaceVariant = Color(textMuted.toULong()),
        outline = Color(line.toULong()),
        error = Color(danger.toULong()),
        onError = Color(onDanger.toULong()),
    )
}

private fun Typography.scaled(scale: Float): Typography {
    fun TextStyle.s() = copy(fontSize = fontSize.scaledBy(scale), lineHeight = lineHeight.scaledBy(scale))
    return Typography(
        displayLarge.s(), displayMedium.s(), displaySmall.s(), headlineLarge.s(), headlineMedium.s(), headlineSmall.s(),
        titleLarge.s(), titleMedium.s(), titleSmall.s(), bodyLarge.s(), bodyMedium.s(), bodySmall.s(),
        labelLarge.s(), labelMedium.s(), labelSmall.s(),
    )
}

private fun TextUnit.scaledBy(scale: Float): TextUnit = if (isSpecified) this * scale else this
