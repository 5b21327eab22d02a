/*
 * material3's pieces under the names ComposeLambda, CallViewCallback and MemberRowLambda give them in this
 * package: Text (y1.g8_2), Surface (y1.w7_2), the date and time pickers' states and the date picker, and
 * the edition palette (the theme's colours these bodies read).
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package material

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import b2.runComposable

typealias EventText = y1.g8_2

typealias ChatSurface = y1.w7_2

typealias DatePickerState = androidx.compose.material3.DatePickerState

typealias TimeValue = androidx.compose.material3.TimePickerState

typealias Particle = app.theme.EditionPalette

object AppSettings {
    /** DatePicker(state, modifier, dateFormatter, colors, title, headline, showModeToggle); null takes the default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun datePicker(
        state: DatePickerState,
        modifier: Modifier?,
        dateFormatter: DatePickerFormatter?,
        colors: DatePickerColors?,
        title: Any?,
        headline: Any?,
        showModeToggle: Boolean,
        focusRequester: Any?,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        val formatter = dateFormatter ?: remember { DatePickerDefaults.dateFormatter() }
        @Suppress("UNCHECKED_CAST")
        DatePicker(
            state,
            modifier ?: Modifier,
            formatter,
            colors ?: DatePickerDefaults.colors(),
            (title as (@Composable () -> Unit)?) ?: { DatePickerDefaults.DatePickerTitle(state.displayMode) },
            (headline as (@Composable () -> Unit)?) ?: { DatePickerDefaults.DatePickerHeadline(state.selectedDateMillis, state.displayMode, formatter) },
            showModeToggle,
        )
    }
}
