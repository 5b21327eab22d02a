package app.theme

import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The theme's icon button under the name ComposeLambda 1 calls it by: ComposeUtils.ButtonPress (onClick, modifier, enabled, colours, icon). */
object ThemedContent {
    @JvmStatic
    fun ThemedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, icon: Any, composer: Composer, changed: Int, default: Int) =
        ComposeUtils.ButtonPress({ onClick() }, modifier, enabled, colors, icon, composer, changed, default)
}
