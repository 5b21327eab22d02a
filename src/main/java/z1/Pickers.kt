@file:Suppress("INVISIBLE_REFERENCE")

package z1

// The material3 date input's calendar and format, under the names ChatTask4's copied library kind uses.

internal typealias Matcher = androidx.compose.material3.internal.CalendarModel
internal typealias RuleSet = androidx.compose.material3.internal.DateInputFormat

/** The date input's calendar, under the name PlansScreenLambda's copied library kind passes it by. */
internal typealias m_2 = androidx.compose.material3.internal.CalendarModel
