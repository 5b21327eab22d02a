/*
 * Stand-in for the button RenderAction 3 restarts (a modifier, a size and its content, actions.ActionHandler);
 * the tree holds no body for it and nothing builds that kind: it draws nothing.
 */
package buttons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ActionButton {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(modifier: Modifier, size: Float, content: actions.ActionHandler, composer: Composer, changed: Int) {}
}
