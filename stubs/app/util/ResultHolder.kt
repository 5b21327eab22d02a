/*
 * Stand-in for the toolbar RenderAction 2 restarts (a Toolbar, a size, a vertical alignment); the tree
 * holds no body for it and nothing builds that kind: it draws nothing.
 */
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object ResultHolder {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderToolbar(toolbar: app.chat.ui3.Toolbar, size: Float, alignment: Alignment.Vertical, composer: Composer, changed: Int) {}
}
