package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/**
 * A kid's phone's page of the settings ("Borrar datos"): its request that its guardians let it be wiped,
 * with their parents' PIN (l1.u_2's form, kind 18, and its button, kind 17), and the form's reset, whose
 * dialog (ChatMenuContent 1, KidsContentLambda 14) asks for the kid's reset (ChatEngineTask 4).
 */
@Composable
fun WipeRequestPage(state: UiState, engine: ChatSessionManager, onBack: () -> Unit) {
    val code = rememberSaveable { mutableStateOf<Any?>("") }
    val resetDialog = rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onBack) { Text(AppText.getString(R.string.ms_atras)) }
        KidsContentLambda(21).invoke(currentComposer, 0)
        Box(Modifier.weight(1f, fill = false)) { l1.u_2(state, code, resetDialog, 18).invoke(currentComposer, 0) }
        l1.u_2(engine, state, code, 17).invoke(currentComposer, 0)
        state.notice?.let { Text(it.text, color = MaterialTheme.colorScheme.error) }
    }
    if (resetDialog.value) {
        AlertDialog(
            onDismissRequest = { resetDialog.value = false },
            title = { ChatMenuContent(1).invoke(currentComposer, 0) },
            text = { KidsContentLambda(14).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton({ resetDialog.value = false; engine.submitTask(1, ChatEngineTask(4, engine)) }) {
                    ButtonLabelContent2(29).invoke(this, currentComposer, 0)
                }
            },
            dismissButton = { TextButton({ resetDialog.value = false }) { ButtonLabelContent2(9).invoke(this, currentComposer, 0) } },
        )
    }
}

/** On a kid's phone, the parents' PIN that asks its guardians to take [contact] off it (CallActionHandler 1: ActionRunner's last kind). */
@Composable
fun RemovalRequestDialog(engine: ChatSessionManager, contact: PeerView, asking: MutableState<String?>) {
    ParentsPinDialog({ asking.value = null }, stringResource(R.string.ms_quitar), CallActionHandler(engine, contact, asking, 1))
}
