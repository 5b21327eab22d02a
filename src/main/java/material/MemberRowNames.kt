/*
 * material3's button colours and elevation, Checkbox and Button under the names MemberRowLambda gives them
 * in this package.
 */
package material

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.runComposable

typealias ButtonColorSet = androidx.compose.material3.ButtonColors

typealias ButtonElevationSet = androidx.compose.material3.ButtonElevation

typealias FilledButtons = y1.x5_2

object Checkboxes {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors) as MemberRowLambda calls it, without its
     * default mask: the null modifier and colours and the false it passes stand for the defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun checkbox(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?, composer: Composer, changed: Int) =
        runComposable(composer) {
            Checkbox(checked, onCheckedChange as ((Boolean) -> Unit)?, modifier ?: Modifier, colors = colors ?: CheckboxDefaults.colors())
        }
}
