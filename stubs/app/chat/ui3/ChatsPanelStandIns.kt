/*
 * Stand-ins for the pieces of the chats panel (ChatsPanel, EditionHeader) the tree holds no body
 * for: a kid's panel (Helpers.kidPanel), the contact picker of a new group or an invitation
 * (ContactRequests.contactPicker), the invite card (InviteCardContent) and the content above the
 * kid-reset text (ObserveViewLifecycle).
 * The new group's picker is laid out from the pieces the tree holds (see it); the others draw nothing.
 */
package app.chat.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.util.Helpers
import b2.runComposable
import com.lanledor.chat.kids.R

@Suppress("unused", "UNUSED_PARAMETER")
fun Helpers.kidPanel(state: UiState, engine: ChatSessionManager, searching: Boolean, expanded: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
}

@Suppress("unused", "UNUSED_PARAMETER")
fun ContactRequests.contactPicker(contacts: List<*>, engine: ChatSessionManager, invite: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int, default: Int) =
    runComposable(composer) {
        // The name and the contacts picked (CallSelectionContent 0, its rows the contacts, not a request's); the confirm is ChatActionTask2 3 (a family's group when [invite]).
        val name = remember { mutableStateOf<Any?>("") }
        val picked = remember { mutableStateOf<Any?>(emptySet<String>()) }
        val busy = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.ms_nuevo_grupo)) },
            text = { CallSelectionContent(0, contacts.filter { (it as PeerView).kind == PeerKind.CONTACT }, name, picked, invite).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton({ ChatActionTask2(busy, name, picked, onDismiss, engine, invite).invoke() }, enabled = !busy.value && (picked.value as Set<*>).size >= 2) {
                    Text(stringResource(R.string.fam_crear_grupo))
                }
            },
            dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.ui_cancelar)) } },
        )
    }

@Suppress("unused")
class InviteCardContent(private val open: MutableState<Any?>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}

@Suppress("unused", "UNUSED_PARAMETER")
fun ChatMemberLoader.ObserveViewLifecycle(composer: Composer, changed: Int) {
}
