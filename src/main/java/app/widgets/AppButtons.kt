/* The icon button in its compiled form, under the name ScreenLambda's icon actions call (app.theme.ComposeUtils.ButtonPress). */
package app.widgets

import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object AppButtons {
    @JvmStatic
    @Suppress("FunctionName")
    fun IconAction(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = app.theme.ComposeUtils.ButtonPress(onClick, modifier, enabled, colors, content, composer, changed, default)
}
