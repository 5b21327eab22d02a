/* material3's TextButton in its compiled form (widgets.KidButtons.textButton) under the name MemberRowLambda calls. */
package app.chat.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import widgets.KidButtons

object ChatButtons {
    @JvmStatic
    fun actionButton(
        onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, padding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = KidButtons.textButton(onClick!!, modifier, enabled, padding, content, composer, changed, mask)
}
