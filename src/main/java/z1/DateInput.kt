@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package z1

/*
 * material3's date input field, under the names ComposeLambda2's copied kind (the typed date's check) reads it
 * by: the input format (`r_2`) and its pattern without delimiters (`c`), the calendar's parse (`m_2.c`) and a
 * date's UTC millis (`N`).
 */

internal typealias r_2 = androidx.compose.material3.internal.DateInputFormat

internal val androidx.compose.material3.internal.DateInputFormat.c: String get() = patternWithoutDelimiters

internal fun androidx.compose.material3.internal.CalendarModel.c(date: String, pattern: String, locale: java.util.Locale) =
    parse(date, pattern, locale)

internal val androidx.compose.material3.internal.CalendarDate.N: Long get() = utcTimeMillis
