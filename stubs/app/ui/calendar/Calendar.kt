/*
 * Stand-ins for material3's internal calendar model (CalendarModelImpl, its month and zone) and its
 * date picker's state, which ChatItemLambda's other kind (a month page of the picker's list, copied
 * from the library) reads; the library's internal classes aren't reachable, and nothing in the app
 * builds that kind.
 */
package app.ui.calendar

import java.time.LocalDate
import java.time.ZoneId

open class CalendarModel(@JvmField val config: Any?)

class CalendarModelImpl(config: Any?) : CalendarModel(config) {
    fun monthOf(date: LocalDate): CalendarMonth = CalendarMonth(date.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli())

    companion object {
        @JvmField
        val zone: ZoneId = ZoneId.of("UTC")
    }
}

class CalendarMonth(@JvmField val startMillis: Long)

class PickerState(@JvmField val selection: Any?)
