/*
 * Stand-in for the composables app.theme.PanelRenderer 0–2 restart (a modifier and a flag); the tree holds no body
 * for them and nothing builds a PanelRenderer: they draw nothing. Its kind 3 restarts common.ListBuilder's.
 */
package buttons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ButtonComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderButton(changed: Int, composer: Composer, modifier: Modifier?, enabled: Boolean) {}
}
