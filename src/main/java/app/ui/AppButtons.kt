package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.composableOf
import b2.isDefault
import b2.runComposable

/** The app's buttons in their compiled forms. */
object AppButtons {
    /**
     * The low-key button under a screen's main one: TextButton(onClick, modifier, enabled,
     * contentPadding, content) in its compiled form; R8 dropped the parameters every caller leaves
     * at their defaults. Bit i of [default] asks for parameter i's default.
     */
    @JvmStatic
    fun secondaryButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        contentPadding: PaddingValues?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        TextButton(
            onClick,
            if (isDefault(default, 1)) Modifier else modifier!!,
            isDefault(default, 2) || enabled,
            contentPadding = if (isDefault(default, 3)) ButtonDefaults.TextButtonContentPadding else contentPadding!!,
            content = composableOf(content),
        )
    }
}
