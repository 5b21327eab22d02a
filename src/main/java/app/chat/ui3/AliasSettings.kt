package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.task.ChatTask
import com.lanledor.chat.kids.R

/**
 * The account's alias and who finds it, in the settings (the first commit holds these dialogs' bodies and
 * labels, not the profile screen around them): the alias, which opens its QR code (ChatContentLambda 13),
 * "Editar alias" (ActionButtonContent 18: "Nuevo alias", the field and the other step that picks the contacts to
 * remove or keep first drawn by JoinLambda 0, ChatScreenLambda 8 its title, saved by ChatTask 13) and "who can find me"
 * (KidsContentLambda 17: the findability list, ScreenContentLambda 13, whose rows are VisibilityChoiceAction;
 * opened, it reads the level, SessionAction 0; closed by CallbackLambda 0, whose 'Cerrar' runs PinActionLambda 2: it reads it again); and, but on a child's
 * phone, the account's name with "Editar nombre" (ActionButtonContent 17), saved and told to the contacts by
 * ChatAction 14, as StateUpdateAction 2 hands it on.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun AliasRows(state: UiState, engine: ChatSessionManager) {
    val qr = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf(false) }
    val finding = remember { mutableStateOf(false) }
    val alias = remember { mutableStateOf<Any?>("") }
    val step = remember { mutableStateOf<Any?>(0) }
    val choices = remember { mutableStateMapOf<String, Boolean>() }
    val suggestions = remember { PasswordUtils.generateSuggestions() as List<String> }
    val naming = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    if (state.role != "child") ListItem(
        headlineContent = { Text(state.myName) },
        supportingContent = {
            OutlinedButton({ name.value = state.myName; naming.value = true }, Modifier.padding(top = 4.dp)) {
                ActionButtonContent(17).invoke(this, currentComposer, 0)
            }
        },
    )
    ListItem(
        headlineContent = { Text("@" + state.myHandle) },
        supportingContent = {
            OutlinedButton({ alias.value = state.myHandle; editing.value = true }, Modifier.padding(top = 4.dp)) {
                ActionButtonContent(18).invoke(this, currentComposer, 0)
            }
        },
        modifier = Modifier.clickable { qr.value = true },
    )
    ListItem(headlineContent = KidsContentLambda(17) as @Composable () -> Unit, modifier = Modifier.clickable { finding.value = true; engine.submitTask(1, SessionAction(0, engine)) })
    if (qr.value) {
        AlertDialog(
            onDismissRequest = { qr.value = false },
            title = { Text("@" + state.myHandle) },
            text = ChatContentLambda(state.myHandle, 13) as @Composable () -> Unit,
            confirmButton = { TextButton({ qr.value = false }, content = ActionButtonContent(5) as @Composable RowScope.() -> Unit) },
        )
    }
    if (editing.value) {
        val contacts = state.contacts.filter { it.kind == PeerKind.CONTACT }
        val close = { editing.value = false; step.value = 0; choices.clear() }
        AlertDialog(
            onDismissRequest = close,
            // ChatScreenLambda 8: "Nuevo alias", and on its other step the contacts to remove before the change.
            title = { ChatScreenLambda(step, 8).invoke(currentComposer, 0) },
            // JoinLambda 0: the alias with its help and the suggestions, or on the other step each contact to remove or keep.
            text = JoinLambda(ContactsState(contacts), null, "", step, choices, alias, suggestions) as @Composable () -> Unit,
            confirmButton = {
                TextButton(
                    {
                        val changes = HashMap(choices)
                        close()
                        engine.submitTask(1, ChatTask(engine, alias.value as String, changes, 13))
                    },
                    content = ActionButtonContent(11) as @Composable RowScope.() -> Unit,
                )
            },
            dismissButton = if (step.value == 0 && contacts.isNotEmpty()) {
                { TextButton({ step.value = 1 }) { Text(AppText.getString(R.string.ms_quitar_alguien_antes)) } }
            } else null,
        )
    }
    if (naming.value) {
        AlertDialog(
            onDismissRequest = { naming.value = false },
            title = { Text(AppText.getString(R.string.ms_nombre)) },
            text = { OutlinedTextField(name.value, { name.value = it }, singleLine = true) },
            confirmButton = {
                TextButton(
                    StateUpdateAction(engine, name as MutableState<Any?>, naming as MutableState<Any?>, 2) as () -> Unit,
                    content = ActionButtonContent(11) as @Composable RowScope.() -> Unit,
                )
            },
        )
    }
    if (finding.value) {
        AlertDialog(
            onDismissRequest = { finding.value = false },
            title = KidsContentLambda(17) as @Composable () -> Unit,
            text = { ScreenContentLambda(engine, state).invoke(currentComposer, 0) },
            confirmButton = CallbackLambda(engine, finding, 0) as @Composable () -> Unit,
        )
    }
}
