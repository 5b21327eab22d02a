@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ColumnScope
import b2.composableOf
import com.lanledor.chat.kids.R
import java.text.DateFormat
import java.util.TimeZone

/** ReminderCatalog under the name ComposeContentLambda 0 cleans a reminder's title by, as RawTextTask cleans it. */
internal typealias TextCleaner = ReminderCatalog

internal fun ReminderCatalog.clean(raw: String): String? = cleanText(raw)

/**
 * A reminder's save (ComposeContentLambda 0's): k2.a_2 kind 1, the day picked (the picker's midnight UTC) at 09:00 for a
 * birthday, else at the time picked, on this phone's clock, handed to the save with the title, the kind and whether it
 * comes back each year. Nothing happens while no day is picked.
 */
typealias SaveEntryAction = k2.a_2

/**
 * A new family reminder (UpcomingEventsDialog's form): PlansScreenLambda 0's title, kind, date, time and yearly switch,
 * their pickers, and ComposeContentLambda 0's save, ListItemBinder's: it sends it to the family (RawTextTask) and closes
 * the form ([shown]).
 */
@Composable
fun ReminderForm(engine: ChatSessionManager, shown: MutableState<Boolean>) {
    val onDone = { shown.value = false }
    val title = remember { mutableStateOf<Any?>("") }
    val kind = remember { mutableStateOf<Any?>(EventKind.BIRTHDAY) }
    val yearly = remember { mutableStateOf<Any?>(true) }
    val dateDialog = remember { mutableStateOf<Any?>(false) }
    val timeDialog = remember { mutableStateOf<Any?>(false) }
    val datePicker = rememberDatePickerState()
    val timePicker = rememberTimePickerState(is24Hour = android.text.format.DateFormat.is24HourFormat(LocalContext.current))
    // The date picker reports midnight UTC, so its label is formatted in UTC too.
    val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    val save = remember(engine) { createListItemBinder(engine, shown) }
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = { ComposeContentLambda(datePicker, timePicker, save, title, kind, yearly).invoke(currentComposer, 0) },
        dismissButton = { TextButton(onDone) { ButtonTextLambda(19).invoke(this, currentComposer, 0) } },
        text = { PlansScreenLambda(title, kind, yearly, dateDialog, datePicker, dateFormat, timeDialog, timePicker).invoke(currentComposer, 0) },
    )
    if (dateDialog.value == true) {
        DatePickerDialog(
            onDismissRequest = { dateDialog.value = false },
            confirmButton = { TextButton({ dateDialog.value = false }) { Text(stringResource(R.string.ms_aceptar)) } },
        ) { composableOf<@Composable ColumnScope.() -> Unit>(app.lambdas.ComposeLambda(3, datePicker))(this) }
    }
    if (timeDialog.value == true) {
        AlertDialog(
            onDismissRequest = { timeDialog.value = false },
            confirmButton = { TextButton({ timeDialog.value = false }) { Text(stringResource(R.string.ms_aceptar)) } },
            text = { TimePicker(timePicker) },
        )
    }
}
