@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y1

import androidx.compose.material3.selectorPos

// The material3 pieces SwitchLambda's copied library kinds use: the date picker state its saver
// restores (b3_2, on the public DatePickerState factory), SelectableDates (v1_2), the time picker's
// colours (j8_2, fields in declaration order) and analog state (n_2, internal in the library).

typealias v1_2 = androidx.compose.material3.SelectableDates
typealias j8_2 = androidx.compose.material3.TimePickerColors

@Suppress("INVISIBLE_REFERENCE")
internal typealias n_2 = androidx.compose.material3.AnalogTimePickerState

/** The date picker state restored from its saved values; [mode] is the display mode's value (0 Picker, 1 Input). */
fun b3_2(
    selectedDateMillis: Long?,
    displayedMonthMillis: Long?,
    yearRange: IntRange,
    mode: Int,
    selectableDates: androidx.compose.material3.SelectableDates,
    locale: java.util.Locale,
): androidx.compose.material3.DatePickerState = androidx.compose.material3.DatePickerState(
    locale,
    selectedDateMillis,
    displayedMonthMillis,
    yearRange,
    if (mode == 1) androidx.compose.material3.DisplayMode.Input else androidx.compose.material3.DisplayMode.Picker,
    selectableDates,
)

val androidx.compose.material3.TimePickerColors.b: Long get() = selectorColor.value.toLong()

val androidx.compose.material3.TimePickerColors.e: Long get() = clockDialSelectedContentColor.value.toLong()

/** TimePickerKt: the analog selector's position (a DpOffset, packed) and TimePicker (`j`). */
object y8_2 {
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    internal fun q(state: androidx.compose.material3.AnalogTimePickerState): Long = state.selectorPos.packedValue

    /** TimePicker(state, modifier, colors, layoutType), the colours and layout at their defaults when null or 0. */
    @JvmStatic
    fun j(
        state: androidx.compose.material3.TimePickerState,
        modifier: androidx.compose.ui.Modifier?,
        colors: androidx.compose.material3.TimePickerColors?,
        layoutType: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = b2.runComposable(composer) {
        androidx.compose.material3.TimePicker(
            state,
            modifier ?: androidx.compose.ui.Modifier,
            colors ?: androidx.compose.material3.TimePickerDefaults.colors(),
        )
    }
}

/** The analog state's current diameter, in dp. */
@Suppress("INVISIBLE_REFERENCE")
internal fun androidx.compose.material3.AnalogTimePickerState.i(): Float = currentDiameter.value

/** The date input's validator, under the name ChatTask4's copied library kind uses (with z1's calendar and format). */
@Suppress("INVISIBLE_REFERENCE")
internal typealias OffsetProvider = androidx.compose.material3.DateInputValidator

/** The validator's message for a single typed date ("" when it is valid). */
internal fun OffsetProvider.map(date: androidx.compose.material3.internal.CalendarDate?, locale: java.util.Locale): String =
    validate(date, androidx.compose.material3.InputIdentifier.SingleDateInput, locale)

/** The calendar's reading of [date] typed as [pattern]. */
internal fun androidx.compose.material3.internal.CalendarModel.match(date: String, pattern: String, locale: java.util.Locale) =
    parse(date, pattern, locale)

/** The input format's pattern without its delimiters. */
internal val androidx.compose.material3.internal.DateInputFormat.options: String get() = patternWithoutDelimiters

// The date and time pickers' types under the names PlansScreenLambda's event form and date input use.
typealias b2_2 = androidx.compose.material3.DatePickerFormatter
typealias t1_2 = androidx.compose.material3.DatePickerColors
typealias a9_2 = androidx.compose.material3.TimePickerState
typealias b9_2 = androidx.compose.material3.TimePickerState
typealias b3_2 = androidx.compose.material3.DatePickerState

/** The day a date picker's state holds picked (UTC millis), under the name the event form's date label reads it by. */
fun androidx.compose.material3.DatePickerState.timestamp(): Long? = selectedDateMillis
