/*
 * Joins the shrunk names of androidx.compose.ui.semantics: SemanticsPropertyReceiver (`y_2`), the
 * property setters of SemanticsPropertiesKt (`w_2`) and Modifier.semantics (`n_2`).
 */
package u3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import kotlin.reflect.KProperty
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import b2.composableOf

typealias y_2 = SemanticsPropertyReceiver

/** The receiver's one implementation, whose `e` is `set(key, value)`. */
typealias l_2 = SemanticsConfiguration

fun <T> SemanticsConfiguration.e(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

/** SemanticsProperties' keys under their shrunk names: `K` Error, `c` ProgressBarRangeInfo. */
object u_2 {
    @JvmField
    val K: SemanticsPropertyKey<String> = SemanticsProperties.Error

    @JvmField
    val c: SemanticsPropertyKey<ProgressBarRangeInfo> = SemanticsProperties.ProgressBarRangeInfo
}

/** A progress range value. */
typealias h = ProgressBarRangeInfo

/** A key's value set on a receiver. */
fun <T> SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)

object w_2 {
    /** contentDescription = value. */
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /** paneTitle = value. */
    @JvmStatic
    fun d(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.paneTitle = value
    }

    /** text = value. */
    @JvmStatic
    fun h(receiver: SemanticsPropertyReceiver, value: AnnotatedString) {
        receiver.text = value
    }

    /** heading(). */
    @JvmStatic
    fun i(receiver: SemanticsPropertyReceiver) = receiver.heading()

    /**
     * The file's delegated-property array, which the setters R8 inlined read and never use (the
     * library's own stays private; this one is empty).
     */
    @JvmField
    val a: Array<KProperty<*>> = emptyArray()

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
