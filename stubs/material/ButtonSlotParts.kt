/*
 * Stand-ins for the material3 internals MemberRowLambda kinds 2 and 3 restart (a button's layout without
 * its content, a slot layout with its state, colours, defaults and decoration); nothing builds those kinds.
 */
package material

import androidx.compose.runtime.Composer

class SlotState

class SlotColors

class SlotDefaults

object ButtonLayouts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun button(
        onClick: Function0<*>?, interaction: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, padding: Any?,
        composer: Composer?, changed: Int,
    ) {}
}

object SlotLayouts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun slotLayout(
        state: SlotState?, modifier: Any?, colors: SlotColors?, defaults: SlotDefaults?, leading: Any?, trailing: Any?, enabled: Boolean, decoration: Any?,
        composer: Composer?, changed: Int,
    ) {}
}
