package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.call.ErrorCode
import app.call.GuardianClient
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
 * On a kid's phone, the kid's contacts view (app.chat.ui2.ComposeLambda 4): who adds its contacts and, with
 * contacts waiting for a guardian's approval, how many and "Aprobar", which opens the parents' PIN dialog
 * (KidsUi.pinDialog) whose PIN approves them there (ApprovalLambda: ChatAction 19, as ResultCallback2 1 hands
 * it on). Under it while contacts wait, the engine's notice (a wrong PIN), which that view doesn't show.
 */
@Composable
fun WaitingContactsApproval(state: UiState, engine: ChatSessionManager) {
    if (state.role != "child") return
    app.chat.ui2.ComposeLambda(4, state, engine).invoke(null, currentComposer, 0)
    if (state.waitingCount > 0) state.notice?.let { Text(it.text, Modifier.padding(horizontal = 16.dp)) }
}

/** The parents' PIN dialog in its compiled form, under the name the kid's contacts view calls it by: [title], [message], [confirm]'s label. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun KidsUi.Companion.pinDialog(
    title: String, message: String, confirm: String, onApprove: Function1<*, *>, onDismiss: Function0<*>, composer: Composer, changed: Int,
) = runComposable(composer) {
    PinDialog(title, message, { onDismiss.invoke() }, confirm) { pin -> (onApprove as (String) -> Any?).invoke(pin) }
}

/** On a guardian's phone: each contact a kid waits to have, approved with the parents' PIN or refused (ChatSessionManager.answerApproval). */
@Composable
fun GuardianApprovals(state: UiState, engine: ChatSessionManager) {
    val approvals = state.kids.approvals
    if (approvals.isEmpty()) return
    val approving = remember { mutableStateOf<app.call.ContactRequest?>(null) }
    for (request in approvals) {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(request.contact, Modifier.weight(1f))
            TextButton(onClick = { approving.value = request }) { Text(stringResource(R.string.ms_aprobar)) }
            TextButton(onClick = { engine.answerApproval(request, false, "") }) { Text(stringResource(R.string.ms_rechazar)) }
        }
    }
    state.notice?.let { Text(it.text, Modifier.padding(horizontal = 16.dp)) }
    approving.value?.let { request ->
        ParentsPinDialog({ approving.value = null }) { pin -> engine.answerApproval(request, true, pin) }
    }
}

/**
 * On a guardian's phone, the Kids view (KidsUi's children, contacts and rules) in its plain form: each kid
 * with its Rocky's notes (RockyNotesDialog), its contacts, each one taken off with "Retirar" (ContactActions 0),
 * and what a kid's phone lets it do (ChildRules as ChatSessionManager.getRules gives a child: its backup, its
 * app's language); "Dejar supervisar" asks again, in a dialog whose button (l1.u_2 11) lets the kid go.
 */
@Composable
fun GuardianKids(state: UiState, engine: ChatSessionManager) {
    val rules = ChildRules()
    val notesFor = remember { mutableStateOf<String?>(null) }
    val releaseFor = remember { mutableStateOf<Any?>(null) }
    for (kid in state.kids.children) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            Text(kid.childName)
            // Rocky's notes for this kid (KidsDialogInvoker 13), chosen in their dialog.
            TextButton(onClick = { notesFor.value = kid.child }) { KidsDialogInvoker(13).invoke(currentComposer, 0) }
            TextButton(onClick = { releaseFor.value = kid }) { KidsButtonContent(8).invoke(this, currentComposer, 0) }
            Text(stringResource(R.string.ms_contactos))
            for (contact in kid.contacts) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(contact.toString(), Modifier.weight(1f))
                    TextButton(onClick = { engine.removeChildContact(kid.child, contact.toString()) }) {
                        Text(stringResource(R.string.kids131_retirar))
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(rules.backupAllowed, null)
                Text(stringResource(R.string.kid_copia_la_permite))
            }
            Text(stringResource(R.string.kid_idioma_su_app) + (rules.language?.let { ": $it" } ?: ""))
        }
    }
    notesFor.value?.let { child -> RockyNotesDialog(engine, child) { notesFor.value = null } }
    (releaseFor.value as ChildContactsUi?)?.let { kid ->
        AlertDialog(
            onDismissRequest = { releaseFor.value = null },
            title = { Text(kid.childName) },
            confirmButton = { l1.u_2(engine, kid, releaseFor, 11).invoke(currentComposer, 0) },
            dismissButton = { TextButton(onClick = { releaseFor.value = null }) { KidsButtonContent(21).invoke(this, currentComposer, 0) } },
        )
    }
}

/**
 * A guardian stops supervising [child] (POST /v1/guardian/children/{child}/release): the kid is no longer its, and its kids
 * are read again; a refusal says so.
 */
fun ChatSessionManager.releaseChild(child: String) {
    submitTask(1) {
        val current = if (isGroupFresh()) session else null
        val status = current?.let { GuardianClient(it.transport::open).submitWithIds(baseUrl, "POST", "/v1/guardian/children/$child/release", child) }
        if (status != ErrorCode.ACKNOWLEDGED) showErrorMessage(status as? ErrorCode, R.string.eng_no_pudo_completar_accion)
        syncGuardianStatus()
    }
}

/**
 * A guardian's choice of Rocky's notes for the kid [child] (KidsUi.rockyNotes), from what it chose last: a note
 * in its own words (KidsDialogInvoker 14) and the catalogue's notes by their titles (ReminderCatalog); "elegir"
 * sends them to the kid's phone.
 */
@Composable
fun RockyNotesDialog(engine: ChatSessionManager, child: String, onClose: () -> Unit) {
    val kept = remember(child) { engine.rockyNotesOf("rocky_$child") }
    val chosen = remember(child) { mutableStateListOf<RockyNote>().apply { addAll(kept.filterIsInstance<Catalogue>().map { it.note }) } }
    val own = remember(child) { mutableStateOf(kept.filterIsInstance<GuardianNote>().firstOrNull()?.text ?: "") }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = {
                onClose()
                val notes = ReminderCatalog.reminders.filter { it in chosen }.map(::Catalogue)
                engine.sendRockyNotes(child, notes + listOfNotNull(ReminderCatalog.cleanText(own.value)?.let(::GuardianNote)))
            }) { KidsButtonContent(14).invoke(this, currentComposer, 0) }
        },
        dismissButton = { TextButton(onClick = onClose) { KidsButtonContent(15).invoke(this, currentComposer, 0) } },
        title = { KidsDialogInvoker(13).invoke(currentComposer, 0) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(own.value, { own.value = it }, label = { KidsDialogInvoker(14).invoke(currentComposer, 0) })
                for (note in ReminderCatalog.reminders) {
                    Row(
                        Modifier.toggleable(note in chosen) { if (it) chosen += note else chosen -= note },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(note in chosen, null)
                        Text(ChatMemberLoader.text(note.key))
                    }
                }
            }
        },
    )
}

/** The family's reminders (UpcomingEventsDialog: the upcoming ones, and a new one), opened from the family's section of the chats tab. */
@Composable
fun FamilyReminders(state: UiState, engine: ChatSessionManager) {
    val open = remember { mutableStateOf(false) }
    TextButton(onClick = { open.value = true }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.fam_recordatorios)) }
    if (open.value) UpcomingEventsDialog(state, engine) { open.value = false }
}

/** On a kid's phone, beside Rocky, the note its guardian chose that fits the hour (RockyNotes.noteAt). */
@Composable
fun RockyNoteBanner(state: UiState) {
    if (state.role != "child") return
    val note = RockyNotes.noteAt(state.rockyNotes, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) ?: return
    app.kids.KidsBanners.banner(state.kidsStyle, RockyNotes.text(note), null, app.theme.EffectType.SALUDO, currentComposer, 0, 4)
}

// The parents' PIN asked before an approval (ms_pin_madre_padre), or before what [confirm] names; its button (l1.u_2 10) takes
// a PIN of 4 to 8 digits, which [onPin] hears once the dialog closed.
@Composable
internal fun ParentsPinDialog(
    onClose: () -> Unit,
    confirm: String = stringResource(R.string.ms_aprobar),
    onPin: (String) -> Unit,
) = PinDialog(stringResource(R.string.ms_pin_madre_padre), stringResource(R.string.ms_escriba_madre_padre_despues), onClose, confirm, onPin)

/** A PIN asked under [title] and [message]; its button, [confirm], closes the dialog and hands [onPin] the PIN typed. */
@Composable
private fun PinDialog(title: String, message: String, onClose: () -> Unit, confirm: String, onPin: (String) -> Unit) {
    val pin = remember { mutableStateOf("") }
    val submit: (Any?) -> Unit = { typed ->
        onClose()
        onPin(typed as String)
    }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { l1.u_2(submit, pin, confirm, 10).invoke(currentComposer, 0) },
        dismissButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.ms_cancelar)) } },
        title = { Text(title) },
        text = {
            Column {
                Text(message)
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
