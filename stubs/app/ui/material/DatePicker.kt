/*
 * Stand-ins for material3's internal date picker pieces (its formatter, selectable dates, colours and
 * a month's grid), which ChatItemLambda's other kind (copied from the library) calls; nothing in the
 * app builds that kind, and the grid draws nothing.
 */
package app.ui.material

import androidx.compose.runtime.Composer
import app.ui.calendar.CalendarMonth

class PickerFormatter

class PickerDates

class PickerColors

object MonthGrids {
    @Suppress("UNUSED_PARAMETER")
    fun monthGrid(
        month: CalendarMonth, onDateSelected: Function1<*, *>, selection: Any?, selectedMillis: Long?, formatter: PickerFormatter,
        dates: PickerDates, colors: PickerColors, config: Any?, composer: Composer, changed: Int,
    ) {}
}
