/* material3's TextButton in its compiled form (widgets.KidButtons.textButton) under the name ListItemRenderer calls. */
package app.chat.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import widgets.KidButtons

object Buttons {
    @JvmStatic
    fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, padding: PaddingValues?, content: Any?, composer: Composer, changed: Int, mask: Int) =
        KidButtons.textButton(onClick, modifier, enabled, padding, content, composer, changed, mask)
}
