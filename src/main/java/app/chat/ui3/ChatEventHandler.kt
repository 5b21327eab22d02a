/*
 * Routes one untyped value from a chat-screen event to the session: the kind fixed at construction
 * picks a branch of invoke, which casts the value to the type that branch expects. Lookup kinds
 * return a display name, toggle kinds start or stop ringing or set a flag, and the rest queue a
 * task through chat.runTask and return Unit. Only the four-argument constructor fills step,
 * callback and nextStep, and only the fallback branch reads them.
 */
package app.chat.ui3

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.model.SelectedItem
import com.lanledor.chat.kids.R

/** One-argument callbacks of the chat screen; [kind] selects the action. */
class ChatEventHandler(private val kind: Int, private val chat: ChatSessionManager)
    : (Any?) -> Any? {

    /**
     * Null unless the four-argument constructor ran; the fallback branch hands it, with callback
     * and nextStep, to DialogResultHandler.
     */
    private var step: MutableState<Any?>? = null
    private var callback: (() -> Any?)? = null
    private var nextStep: MutableState<Any?>? = null

    /** Handler for a submitted code: a granted entitlement clears [step], closes [nextStep] and runs [callback]. */
    constructor(chat: ChatSessionManager, step: MutableState<Any?>, callback: () -> Any?, nextStep: MutableState<Any?>) : this(16, chat) {
        this.step = step
        this.callback = callback
        this.nextStep = nextStep
    }

    /**
     * Every branch casts value without a check, so a value of another type, or null where a
     * non-null type is cast, throws instead of being ignored.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                val helper = ReminderHelper.quaternaryInstance
                if (enabled) {
                    helper.startRinging(chat.context)
                } else {
                    helper.stopRinging()
                }
                return Unit
            }
            1 -> {
                val key = value as String
                // Peer lookup by key; an unknown key falls back to the eng_miembro string resource
                // instead of null, unlike kind 4.
                return chat.groupState.findPeer(key)?.name ?: Strings.text(R.string.eng_miembro)
            }
            2 -> {
                val key = value as String
                // Matches a group chat by either its gid or its storageKey, taking the first match
                // in list order; with no match the eng_grupo string resource is returned.
                var name = chat.groupState.groupChats.firstOrNull { it.gid == key || it.storageKey == key }?.name
                if (name == null) {
                    val context = AppContext.appContext
                    name = AppContext.getString(R.string.eng_grupo)
                }
                return name
            }
            3 -> {
                val enabled = value as Boolean
                val helper = ReminderHelper.quaternaryInstance
                if (enabled) {
                    helper.startRinging(chat.context)
                } else {
                    helper.stopRinging()
                }
                return Unit
            }
            4 -> {
                val key = value as String
                // Same lookup as kinds 1 and 5 but with no fallback, so an unknown key returns
                // null.
                return chat.groupState.findPeer(key)?.name
            }
            5 -> {
                val key = value as String
                return chat.groupState.findPeer(key)?.name ?: Strings.text(R.string.eng_miembro)
            }
            6 -> {
                val key = value as String
                var name = chat.groupState.groupChats.firstOrNull { it.gid == key || it.storageKey == key }?.name
                if (name == null) {
                    val context = AppContext.appContext
                    name = AppContext.getString(R.string.eng_grupo)
                }
                return name
            }
            7 -> {
                chat.toggleValue = value as Boolean
                return Unit
            }
            8 -> {
                chat.onTextInput(value as String)
                return Unit
            }
            9 -> {
                value as Map<*, *>
                chat.runTask(1, FamilyActionTask(27, chat))
                return Unit
            }
            10 -> {
                val uri = value as Uri?
                if (uri != null) {
                    chat.runTask(1, PhotoUpdateTask(chat, uri))
                }
                return Unit
            }
            11 -> {
                val uri = value as Uri?
                if (uri != null) {
                    chat.runTask(1, PhotoUpdateTask(uri, chat))
                }
                return Unit
            }
            12 -> {
                val enabled = value as Boolean
                // Kinds 12, 13 and 14 queue the same UpdateCheckTask and differ only in its last
                // argument: 0, 2 or 3.
                chat.runTask(1, UpdateCheckTask(chat, enabled, 0))
                return Unit
            }
            13 -> {
                val enabled = value as Boolean
                chat.runTask(1, UpdateCheckTask(chat, enabled, 2))
                return Unit
            }
            14 -> {
                val enabled = value as Boolean
                chat.runTask(1, UpdateCheckTask(chat, enabled, 3))
                return Unit
            }
            15 -> {
                val item = value as SelectedItem
                chat.runTask(1, DeferredAction(21, chat, item))
                return Unit
            }
            else -> {
                // Reached by kind 16 from the four-argument constructor and by any kind not listed
                // above; value is the code, and the result handler gets the stored callback, step
                // and nextStep.
                val code = value as String
                val handler = DialogResultHandler(callback, step, nextStep, 2)
                chat.runTask(1, DeferredAction(code, chat, handler))
                return Unit
            }
        }
    }
}
