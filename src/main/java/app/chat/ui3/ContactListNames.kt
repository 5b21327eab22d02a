package app.chat.ui3

import androidx.compose.runtime.MutableState

/*
 * The names the contact list's pieces and their dialogs' buttons (ContactMenuContent, StateUpdateAction,
 * ActionButtonLambda, ChatDialogContent, ChatActionItem) call the tree's classes by.
 */

/** The contacts (not the groups) of the chats panel, whose count enables the menu's "new group" (ContactMenuContent). */
val UiState.items: List<ChatRow> get() = contacts.filter { it.kind == PeerKind.CONTACT }

/** ContentLambda 10: what the plans' refresh (StateUpdateAction 3) hands the plan's status to, [state]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContentLambda(state: MutableState<Any?>, kind: Int): (Any?) -> Any? = { state.value = it }

/** The chats panel's overflow menu items, under the name its header (EditionHeader) draws them by. */
typealias EditionMenuContent = ContactMenuContent

/** A contact's row, as ItemComparator 4, 5 (by name) and 7 (the latest first) sort them. */
typealias ContactRow = PeerView

val PeerView.recency: Long get() = lastTimeMillis

/** ChatTask4, under the name a group's add-members button (ActionButtonLambda 0) builds its kind 10 by. */
typealias ViewModelActionLambda = ChatTask4

/** The labels of a group's settings buttons (ActionButtonLambda): "Agregar" (ButtonContentLambda 11) and "Guardar" (8). */
object ActionButtonContents {
    @JvmField val confirmContent = ButtonContentLambda(11)

    @JvmField val renameContent = ButtonContentLambda(8)
}

/**
 * ConfirmActionLambda 0: the open group's new name (ActionButtonLambda 1's save), the [input] trimmed; [busy]
 * while the engine renames the group, then [onDone].
 */
class ConfirmActionLambda(
    private val kind: Int,
    private val busy: MutableState<Any?>?,
    private val input: MutableState<Any?>?,
    private val onDone: Function0<*>?,
    private val engine: ChatSessionManager?,
) : () -> Unit {
    override fun invoke() {
        val engine = engine ?: return
        val chatId = engine.activeConversationId ?: return
        val name = (input!!.value as String).trim()
        busy!!.value = true
        engine.submitTask(1) {
            engine.renameGroup(chatId, name)
            engine.mainHandler.post { busy.value = false; onDone?.invoke() }
        }
    }
}

/** The engine's lanes, under the name ChatDialogContent posts its task by. */
fun ChatSessionManager.post(lane: Int, task: () -> Any?) = submitTask(lane, task)

/** ChatDialogContent 0's confirm icon: the picker's check (PickerIcons.saveIcon). */
object DialogSingletons {
    @JvmField val confirmButtonContent = PickerIcons.saveIcon
}

/**
 * ConfirmCodeAction 1: the organization named [name] (ChatDialogContent 0's confirm, once the name is valid), made by
 * the engine (ChatTask 17) while [busy]; CodeResultCallback 1 takes its outcome.
 */
class ConfirmCodeAction(
    private val kind: Int,
    private val busy: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val onDone: () -> Unit,
    private val engine: ChatSessionManager,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        engine.submitTask(1, app.chat.task.ChatTask(name.value, engine, CodeResultCallback(onDone, busy, name, 1), 17))
    }
}

/** CodeResultCallback 1: an organization made ([created]) clears [name] and calls [onDone]; [busy] ends either way. */
class CodeResultCallback(
    private val onDone: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(created: Boolean) {
        busy.value = false
        if (created) {
            name.value = ""
            onDone()
        }
    }
}
