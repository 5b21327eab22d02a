/*
 * Stand-in for e1.k_2, the clicks that open a dialog by setting its flag (ChatScreenLambda's menu items,
 * PlansScreenLambda's event form), which the tree holds no body for: the event form's date (19) and time
 * (20) buttons open their pickers; nothing builds ChatScreenLambda's kinds that name the others.
 */
package e1

import androidx.compose.runtime.MutableState

class k_2(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 19 || kind == 20) (state as MutableState<Any?>).value = true
    }
}
