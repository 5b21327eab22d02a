@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y1

/* material3's date input validator (`s1_2`) and its message for a single typed date (`a`), as ComposeLambda2's copied kind calls it. */

internal typealias s1_2 = androidx.compose.material3.DateInputValidator

internal fun androidx.compose.material3.DateInputValidator.a(date: androidx.compose.material3.internal.CalendarDate?, locale: java.util.Locale): String =
    validate(date, androidx.compose.material3.InputIdentifier.SingleDateInput, locale)
