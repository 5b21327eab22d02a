/*
 * Joins the shrunk names of androidx.compose.ui.semantics: SemanticsPropertyReceiver (`y_2`), the
 * property setters of SemanticsPropertiesKt (`w_2`) and Modifier.semantics (`n_2`).
 */
package u3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import b2.composableOf

typealias y_2 = SemanticsPropertyReceiver

object w_2 {
    /** contentDescription = value. */
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) = b(receiver, value)

    /** liveRegion = LiveRegionMode(mode): 0 Polite, 1 Assertive. */
    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }

    /** role = Role(value). */
    @JvmStatic
    fun e(receiver: SemanticsPropertyReceiver, value: Int) {
        receiver.role = when (value) {
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            7 -> Role.ValuePicker
            8 -> Role.Carousel
            else -> Role.Button
        }
    }

    /** selected = value. */
    @JvmStatic
    fun f(receiver: SemanticsPropertyReceiver, value: Boolean) {
        receiver.selected = value
    }
}

object n_2 {
    /** Modifier.semantics(mergeDescendants, properties). */
    @JvmStatic
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, composableOf<SemanticsPropertyReceiver.() -> Unit>(properties))

    // b under the names the readable rewrites call on their semantics holders.

    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        b(modifier, mergeDescendants, properties)

    @JvmStatic
    fun withSemantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        b(modifier, mergeDescendants, properties)
}
