/*
 * Stand-in for the composable app.theme.ProgressRenderer restarts (a palette, a size, a shape's key and a modifier);
 * the tree holds no body for it, nor for the two kinds it takes (app.theme.LinkStartResult, fonts.FontFamilyKey), and
 * nothing builds a ProgressRenderer: it draws nothing.
 */
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposeBox {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderProgress(palette: app.theme.LinkStartResult?, size: Float, shape: fonts.FontFamilyKey?, modifier: Modifier?, composer: Composer, changed: Int) {}
}
