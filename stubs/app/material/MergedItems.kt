/*
 * Stand-ins for the material3 composables whose restart lambdas R8 merged into DelegatedInvoker beside the
 * app's organization member row (kind 0): a checkbox (1), a list item (2) and a tab (3), with the types they
 * take (app.state.ToggleState, app.graphics.IconImage, app.ui.ContentPadding, app.action.ActionHandler).
 * The library restarts its own; nothing in the app builds those kinds: they draw nothing.
 */
package app.material

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CheckboxColors

class ItemColors

class TabColors

class TabState

object CheckboxHelper {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun checkbox(
        state: app.state.ToggleState, onClick: Function0<*>, checkedIcon: app.graphics.IconImage, uncheckedIcon: app.graphics.IconImage,
        modifier: Modifier, enabled: Boolean, colors: CheckboxColors, composer: Composer, changed: Int,
    ) {}
}

object ListItems {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun listItem(
        label: app.functions.Function2, onClick: Function0<*>, modifier: Modifier, content: app.functions.Function2, enabled: Boolean,
        colors: ItemColors, padding: app.ui.ContentPadding, composer: Composer, changed: Int,
    ) {}
}

object Tabs {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun tab(
        state: TabState, modifier: Modifier, enabled: Boolean, colors: TabColors, interactionSource: InteractionSource,
        text: app.action.ActionHandler, icon: app.action.ActionHandler, composer: Composer, changed: Int,
    ) {}
}
