/*
 * ComposeContent 6's button (ScaffoldBar.show) and the theme it reads the button's colours from
 * (LocalScaffoldTheme): the tree holds neither, and nothing builds that kind; nothing provides the theme
 * and the button draws nothing.
 */
package app.scaffold

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

class ScaffoldTheme(@JvmField val colors: Any?)

object LocalScaffoldTheme {
    @JvmField
    val key: ProvidableCompositionLocal<ScaffoldTheme> = staticCompositionLocalOf { ScaffoldTheme(null) }
}

object ScaffoldBar {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, shape: Any?, border: Any?, padding: Any?,
        interaction: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {}
}
