package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import b2.runComposable
import com.lanledor.chat.kids.R
import java.util.Calendar

/** This phone's own emergency while it is on (when it was raised), under the name FamilyScreens reads. */
val UiState.emergency: Long? get() = ownEmergencyAt

/** The family's members who asked for help, under the name FamilyScreens reads. */
val UiState.emergencies: List<FamilyEmergencyView> get() = familyEmergencies

/** Until when this phone shares its location, under the name FamilyScreens reads. */
val UiState.untilMillis: Long? get() = sharingLocationUntil

val UiState.locations: List<FamilyLocation> get() = familyLocations

val UiState.reminders: List<FamilyReminder> get() = familyReminders

/** This account as a family member (its role), as FamilyScreens reads it. */
val UiState.member: UiState get() = this

/** Where a fix is; the tree holds no geocoder, so it is not named. */
val SharedLocation.place: String get() = ""

/** A reminder made for a whole day keeps the date picker's midnight (UTC) as its time (ChatSessionManager.addEvent). */
val FamilyReminder.allDay: Boolean get() = atMillis % 86_400_000L == 0L

/** When [reminder] comes next from [now]: its time, or for a yearly one its next anniversary; null once past. */
fun ReminderHelper.nextOccurrence(reminder: FamilyReminder, now: Long): Long? {
    if (!reminder.yearly) return reminder.atMillis.takeIf { it >= now }
    val next = Calendar.getInstance().apply { timeInMillis = reminder.atMillis }
    while (next.timeInMillis < now) next.add(Calendar.YEAR, 1)
    return next.timeInMillis
}

/** ScreenContentLambda 0: the family's emergency section. */
fun EmergencyAlertsSection(s: UiState, e: ChatSessionManager, c: Composer, f: Int) = runComposable(c) { EmergencyAlertsSection(s, e) }

/** ScreenContentLambda 1: the family's location sharing. */
fun LocationSharingDetail(s: UiState, e: ChatSessionManager, c: Composer, f: Int) = runComposable(c) { LocationSharingDetail(s, e) }

/**
 * On a kid's phone with contacts waiting for a guardian's approval: "Aprobar" opens the parents' PIN
 * dialog, whose PIN approves them there (ChatAction 19, as ResultCallback2 1 hands it on). The first
 * commit's own view of it (app.chat.ui2.ComposeLambda 4, with KidsUi.pinDialog) is left out.
 */
@Composable
fun WaitingContactsApproval(state: UiState, engine: ChatSessionManager) {
    if (state.role != "child" || state.waitingCount == 0) return
    val showDialog = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf("") }
    Button(onClick = { showDialog.value = true }, modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.ms_aprobar))
    }
    state.notice?.let { Text(it.text, Modifier.padding(horizontal = 16.dp)) }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    engine.submitTask(1, ChatAction(engine, pin.value, 19))
                    pin.value = ""
                }) { Text(stringResource(R.string.ms_aprobar)) }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.ms_cancelar)) } },
            title = { Text(stringResource(R.string.ms_pin_madre_padre)) },
            text = {
                Column {
                    Text(stringResource(R.string.ms_escriba_madre_padre_despues))
                    OutlinedTextField(
                        value = pin.value,
                        onValueChange = { pin.value = it.filter(Char::isDigit).take(8) },
                        label = { Text(stringResource(R.string.ms_pin_4_8_digitos)) },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    )
                }
            },
        )
    }
}
