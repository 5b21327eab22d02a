/* material3's IconButton (r9.b0_2.n) under the names CallViewCallback and ComposeLambda call on their holders. */
package controls

import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object IconButtons {
    @JvmStatic
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any, composer: Composer, changed: Int, mask: Int) =
        r9.b0_2.n(onClick, modifier, enabled, colors, content, composer, changed, mask)
}
