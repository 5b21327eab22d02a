package app.theme

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.isDefault
import b2.runComposable

/** An icon's button (the app's own viewer's close, FileBubble): IconButton with [onClick] and [content]. */
@Composable
fun ActionButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) = IconButton(onClick, modifier, content = content)

object ComposeUtils {
    /**
     * IconButton(onClick, modifier, enabled, colors, content) in its compiled form; bit i of
     * [default] leaves parameter i at its default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ButtonPress(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        IconButton(
            onClick,
            if (isDefault(default, 1)) Modifier else modifier!!,
            isDefault(default, 2) || enabled,
            if (isDefault(default, 3)) IconButtonDefaults.iconButtonColors() else colors!!,
            content = content as @Composable () -> Unit,
        )
    }
}
