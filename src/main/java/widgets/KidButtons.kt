/* The readable name one rewriter gave material3's TextButton in its compiled form (KidStartContent). */
package widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.runComposable

object KidButtons {
    /**
     * TextButton(onClick, modifier, enabled, contentPadding, content); R8 dropped the shape, colours,
     * elevation, border and interaction source, left at their defaults. Bit i of [mask] asks for
     * parameter i's default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, padding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        TextButton(
            onClick = { onClick() },
            modifier = modifier ?: Modifier,
            enabled = if (mask and 4 != 0) true else enabled,
            contentPadding = padding ?: ButtonDefaults.TextButtonContentPadding,
            content = content as @Composable RowScope.() -> Unit,
        )
    }
}
