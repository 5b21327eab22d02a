/*
 * Composables here draw values read from a CallEngineState and turn taps into calls on a
 * ChatSessionManager. The UI holds only short-lived flags, such as which dialog is open, in
 * remembered state. Emergency and location actions first request fine-location permission through
 * an activity-result launcher, and the engine call runs in that launcher's callback, so any value
 * the call needs is stored in remembered state before launching. Elapsed minutes use
 * System.currentTimeMillis read during composition, so they change only when the screen
 * recomposes. Map links go through openLocationInMap, which turns micro-degree integers into a geo
 * URI.
 */
package app.chat.ui3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import com.lanledor.chat.kids.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Iterated in NewEventDialog as pairs of an EventKind and a string resource id, giving one
 * FilterChip per pair in this collection's order.
 */
val eventTypeLabels = EventKindLabels.labels

/**
 * The label depends only on whether emergency is non-null, but every tap goes to onCall, so the
 * caller decides whether that starts or stops anything.
 */
@Composable
fun RequestHelpButton(emergency: FamilyEmergencyView?, onCall: () -> Unit) {
    val context = LocalContext.current
    Surface(color = Color(0xFFC62828)) {
        Button(
            onClick = onCall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) {
            Text(
                text = if (emergency != null) context.getString(R.string.fam_dejar_de_llamar) else context.getString(R.string.fam_pedir_ayuda),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Confirm calls onAdd, and both the dismiss button and an outside tap call onDismiss; the dialog
 * never hides itself, so the caller must drop it from composition in those callbacks.
 */
@Composable
fun AddEventDialog(collections: CollectionsHolder, engine: ChatSessionManager, onAdd: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onAdd) { Text("") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("") }
        },
        title = { Text("") },
        text = {
            Column {
                Text("")
            }
        },
    )
}

/**
 * Starting an emergency takes three steps: the trigger button opens a confirmation dialog,
 * confirming requests ACCESS_FINE_LOCATION, and the engine call runs in the permission callback.
 */
@Composable
fun EmergencyAlertsSection(state: CallEngineState, engine: ChatSessionManager) {
    val context = LocalContext.current
    // Held with remember, so the dialog flag resets if this section leaves composition.
    val showHelp = remember { mutableStateOf(false) }
    // The result lambda ignores the granted flag, so sendEmergency runs once the permission prompt
    // returns, whether or not access was given.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        engine.sendEmergency()
    }
    val alertRed = Color(0xFFC62828)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(R.string.fam_emergencia), style = MaterialTheme.typography.titleMedium)
        Text(
            stringResource(R.string.fam_emergencia_detalle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        val emergency = state.emergency
        // A non-null emergency replaces the trigger button with the cancel row, so the two are
        // never shown together.
        if (emergency != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.fam_avisaste),
                    modifier = Modifier.weight(1f),
                    color = alertRed,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The user's own emergency is cancelled with an empty account, while resolving
                // another person's entry below passes that entry's account.
                OutlinedButton(onClick = { engine.abortSession("") }) {
                    Text(stringResource(R.string.fam_cancelar_emergencia))
                }
            }
        } else {
            Button(
                onClick = { showHelp.value = true },
                colors = ButtonDefaults.buttonColors(containerColor = alertRed, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.emergency_trigger))
            }
        }

        // Read once per composition, so the minute counts below stay fixed until something
        // triggers a recomposition.
        val now = System.currentTimeMillis()
        for (item in state.emergencies) {
            // Whole minutes, truncated: a stamp 150,000 ms old gives 2, and a stamp in the future
            // gives a negative difference that is clamped to 0.
            val minutes = ((now - item.emergency.atMillis) / 60_000L).coerceAtLeast(0)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.fam_pidio_ayuda_hace, item.account, minutes.toInt()),
                    modifier = Modifier.weight(1f),
                    color = alertRed,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // The map link appears only when both coordinates are present; an entry with just
                // one coordinate gets no link.
                if (item.emergency.latMicro != null && item.emergency.lonMicro != null) {
                    TextButton(onClick = { openLocationInMap(context, item.emergency.latMicro, item.emergency.lonMicro) }) {
                        Text(stringResource(R.string.fam_ver_en_mapa))
                    }
                }

                TextButton(onClick = { engine.abortSession(item.account) }) {
                    Text(stringResource(R.string.fam_atendido_resuelto))
                }
            }
        }
    }

    // Confirming hides the dialog and then launches the permission request; dismissing only hides
    // it, so no engine call happens.
    if (showHelp.value) {
        AlertDialog(
            onDismissRequest = { showHelp.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showHelp.value = false
                    launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }) {
                    Text(stringResource(R.string.emergency_trigger))
                }
            },
            dismissButton = {
                TextButton(onClick = { showHelp.value = false }) { Text("") }
            },
            title = { Text(stringResource(R.string.fam_emergencia)) },
            text = { Text(stringResource(R.string.fam_emergencia_detalle)) },
        )
    }
}

/**
 * The chosen sharing duration must survive the permission round trip, so it is kept in
 * shareMinutes and read by the launcher callback.
 */
@Composable
fun LocationSharingDetail(state: CallEngineState, engine: ChatSessionManager) {
    val context = LocalContext.current
    val showDetail = remember { mutableStateOf(false) }
    val shareMinutes = remember { mutableStateOf(0) }
    // As in the emergency section, the callback ignores whether permission was granted and starts
    // sharing with the stored minutes in either case.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        engine.startLocationSharing(context, shareMinutes.value)
    }
    val now = System.currentTimeMillis()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(R.string.fam_ubicacion), style = MaterialTheme.typography.titleMedium)
        Text(
            stringResource(R.string.fam_ubicacion_detalle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        // A non-null end time is shown as a short local time beside a stop button.
        val until = state.untilMillis
        if (until != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.fam_compartiendo_hasta, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(until))),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                TextButton(onClick = { engine.abortSession("") }) {
                    Text(stringResource(R.string.fam_dejar_de_compartir))
                }
            }
        } else if (state.member.role != "child") {
            // The start button appears only when untilMillis is null and the member's role is
            // anything but the exact string "child".
            OutlinedButton(onClick = { showDetail.value = true }) {
                Text(stringResource(R.string.fam_compartir_ubicacion))
            }
        }

        // With an empty list only this hint shows, and the loop below draws nothing.
        if (state.locations.isEmpty()) {
            Text(
                stringResource(R.string.fam_nadie_comparte),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        for (location in state.locations) {
            val fix = location.lastFix
            // The same truncated, clamped minute count as in the emergency list, measured from the
            // last fix's timestamp.
            val minutes = ((now - fix.atMillis) / 60_000L).coerceAtLeast(0)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(location.name, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        stringResource(R.string.fam_hace_min, minutes.toInt(), fix.place),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                TextButton(onClick = { openLocationInMap(context, fix.latMicro, fix.lonMicro) }) {
                    Text(stringResource(R.string.fam_ver_en_mapa))
                }
            }
        }
    }

    if (showDetail.value) {
        AlertDialog(
            onDismissRequest = { showDetail.value = false },
            confirmButton = {
                TextButton(onClick = { showDetail.value = false }) { Text("") }
            },
            title = { Text(stringResource(R.string.fam_compartir_ubicacion)) },
            text = {
                Row {
                    // zip pairs each entry of LocationCodec.INTERVALS with a label by position and
                    // stops at the shorter list, so there are at most three duration buttons and
                    // any extra intervals are dropped.
                    for ((minutes, label) in LocationCodec.INTERVALS.zip(listOf(R.string.fam_15min, R.string.fam_1h, R.string.fam_8h))) {
                        // The duration is stored before launch so the permission callback reads
                        // the value the user picked.
                        TextButton(onClick = {
                            showDetail.value = false
                            shareMinutes.value = minutes
                            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }) {
                            Text(stringResource(label))
                        }
                    }
                }
            },
        )
    }
}

/**
 * Shows each reminder for which ReminderHelper.nextOccurrence returns a time, ordered by that
 * time, and can open ReminderForm over the list.
 */
@Composable
fun UpcomingEventsDialog(state: CallEngineState, engine: ChatSessionManager, onDismiss: () -> Unit) {
    val showForm = remember { mutableStateOf(false) }
    val now = System.currentTimeMillis()
    // mapNotNull drops reminders with a null next occurrence and keeps (reminder, time) pairs;
    // sortedBy then orders them ascending, so times 500, 100 and null give two rows: 100, then
    // 500.
    val upcoming = state.reminders.mapNotNull { reminder ->
        ReminderHelper.nextOccurrence(reminder, now)?.let { time -> reminder to time }
    }.sortedBy { it.second }
    // Both formatters are built once for as long as this dialog stays in composition, using the
    // default locale and time zone at that moment.
    val dateTimeFormat = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
    val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { showForm.value = true }) { ButtonTextLambda(6).invoke(this, currentComposer, 0) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("") }
        },
        title = { Text("") },
        // Each reminder's row (PreviewBinder 4: ListItemContent 0, its kind and when, and its removal).
        text = { LazyColumn { app.ui2.PreviewBinder(upcoming, engine, dateFormat, dateTimeFormat, 4).invoke(this) } },
    )

    // The form of the first commit's pieces (PlansScreenLambda 0, ComposeContentLambda 0), which NewEventDialog repeats with no labels.
    if (showForm.value) ReminderForm(engine, showForm)
}

/**
 * onSave gets the raw values: the title as typed, which may be empty, and a null date when none
 * was picked. Hour and minute are passed even for all-day events and hold whatever the time picker
 * shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewEventDialog(onDismiss: () -> Unit, onSave: (String, EventKind, Boolean, Long?, Int, Int) -> Unit) {
    val title = remember { mutableStateOf("") }
    // The form starts on BIRTHDAY and all-day, so saving without touching it sends those defaults.
    val kind = remember { mutableStateOf(EventKind.BIRTHDAY) }
    val allDay = remember { mutableStateOf(true) }
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // Both picker states live here rather than inside their dialogs, so a choice survives closing
    // the picker, and confirm reads it.
    val datePickerState = rememberDatePickerState()
    // The time picker follows the device's 12- or 24-hour setting.
    val is24Hour = android.text.format.DateFormat.is24HourFormat(LocalContext.current)
    val timePickerState = rememberTimePickerState(is24Hour = is24Hour)
    // The date picker reports midnight UTC, so the label is formatted in UTC too.
    val dateFormat = remember {
        DateFormat.getDateInstance(DateFormat.MEDIUM).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(
                    title.value,
                    kind.value,
                    allDay.value,
                    datePickerState.selectedDateMillis,
                    timePickerState.hour,
                    timePickerState.minute,
                )
            }) { Text("") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("") }
        },
        title = { Text("") },
        text = {
            Column {
                OutlinedTextField(value = title.value, onValueChange = { title.value = it })

                Row {
                    for ((eventKind, label) in eventTypeLabels) {
                        FilterChip(
                            selected = kind.value == eventKind,
                            onClick = { kind.value = eventKind },
                            label = { Text(stringResource(label)) },
                        )
                    }
                }

                Switch(checked = allDay.value, onCheckedChange = { allDay.value = it })

                TextButton(onClick = { showDatePicker.value = true }) {
                    // The label is blank until a date is chosen; after that, the picker's
                    // midnight-UTC millis format as that calendar day.
                    Text(datePickerState.selectedDateMillis?.let { dateFormat.format(Date(it)) } ?: "")
                }

                // The time button is hidden for all-day events, but the time state is kept, so
                // switching back shows the earlier choice.
                if (!allDay.value) {
                    TextButton(onClick = { showTimePicker.value = true }) {
                        // The hour is not padded and the minute is padded to two digits, so 9 and
                        // 5 show as 9:05.
                        Text("${timePickerState.hour}:${timePickerState.minute.toString().padStart(2, '0')}")
                    }
                }
            }
        },
    )

    // The picker writes into datePickerState as the user selects, so both actions here only close
    // the dialog, and dismissing keeps the selection.
    if (showDatePicker.value) {
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                TextButton(onClick = { showDatePicker.value = false }) { Text("") }
            },
        ) {
            DatePicker(state = datePickerState)
        }
    }

    if (showTimePicker.value) {
        AlertDialog(
            onDismissRequest = { showTimePicker.value = false },
            confirmButton = {
                TextButton(onClick = { showTimePicker.value = false }) { Text("") }
            },
            text = {
                TimePicker(state = timePickerState)
            },
        )
    }
}

@Composable
fun ShareExpiryNotice(untilMillis: Long, onStop: () -> Unit) {
    // Keyed on untilMillis, so the text is formatted again only when the end time changes.
    val time = remember(untilMillis) {
        DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(untilMillis))
    }
    Surface(color = MaterialTheme.colorScheme.tertiaryContainer) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(time)
            TextButton(onClick = onStop) { Text("") }
        }
    }
}

// Coordinates are given in millionths of a degree.
fun openLocationInMap(context: Context, latMicro: Int, lonMicro: Int) {
    // Dividing by a double keeps the fraction, so 12345678 becomes 12.345678.
    val lat = latMicro / 1_000_000.0
    val lon = lonMicro / 1_000_000.0
    // Locale.ROOT forces a dot as the decimal separator in the URI, and six decimals keep every
    // micro-degree digit. The same point is used as the location and again in q.
    val uri = Uri.parse(String.format(Locale.ROOT, "geo:%.6f,%.6f?q=%.6f,%.6f", lat, lon, lat, lon))
    // Any exception from startActivity, for example when no installed app handles the geo URI, is
    // caught and ignored, so the tap does nothing.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (_: Exception) {
    }
}
