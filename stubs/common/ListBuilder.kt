/*
 * Stand-in for the composable app.theme.PanelRenderer 3 restarts (a modifier and a flag); the tree holds no body
 * for it and nothing builds a PanelRenderer: it draws nothing.
 */
package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ListBuilder {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderButton(changed: Int, composer: Composer, modifier: Modifier?, enabled: Boolean) {}
}
