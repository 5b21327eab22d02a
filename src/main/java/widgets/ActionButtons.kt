/* The text button of a dialog's close (CallbackLambda) in its compiled form, under the name it calls: AppButtons.secondaryButton. */
package widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ActionButtons {
    @JvmStatic
    fun ActionIconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = app.ui.AppButtons.secondaryButton({ onClick() }, modifier, enabled, contentPadding, content, composer, changed, default)
}
