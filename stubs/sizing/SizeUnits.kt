/*
 * The field ComposeLambda 4 restarts (SizeUnits.SizeField: a label, its value, the change of it, whether it is
 * enabled, a modifier): the tree holds no body for it and nothing builds that kind; it draws nothing.
 */
package sizing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SizeUnits {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SizeField(label: String, value: String, onChange: Function1<*, *>, enabled: Boolean, modifier: Modifier, composer: Composer, changed: Int) {}
}
