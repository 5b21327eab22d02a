/*
 * Stand-ins for the pieces of the chats panel (ChatsPanel, EditionHeader) the tree holds no body
 * for: the overflow menu's items (EditionMenuContent; ContactMenuContent has its shape, its "new
 * group" and "add contact" labels being DialogActionLambda 12 and KidsContentLambda 9, but it waits
 * on StateUpdateAction and MenuItemKeys), a kid's panel (Helpers.kidPanel), the contact picker of a
 * new group or an invitation (ContactRequests.contactPicker), the invite card (InviteCardContent)
 * and the content above the kid-reset text (ObserveViewLifecycle).
 * Each draws nothing.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.util.Helpers

@Suppress("unused")
class EditionMenuContent(
    private val state: UiState,
    private val engine: ChatSessionManager,
    private val onAddContact: () -> Unit,
    private val expanded: MutableState<Any?>,
    private val picking: MutableState<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    }
}

@Suppress("unused", "UNUSED_PARAMETER")
fun Helpers.kidPanel(state: UiState, engine: ChatSessionManager, searching: Boolean, expanded: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
}

@Suppress("unused", "UNUSED_PARAMETER")
fun ContactRequests.contactPicker(contacts: List<*>, engine: ChatSessionManager, invite: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int, default: Int) {
}

@Suppress("unused")
class InviteCardContent(private val open: MutableState<Any?>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}

@Suppress("unused", "UNUSED_PARAMETER")
fun ChatMemberLoader.ObserveViewLifecycle(composer: Composer, changed: Int) {
}
