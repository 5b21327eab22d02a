/*
 * Stand-ins for what CallLogItemContent's other rows name and the tree holds no body for: a call of
 * the call log and the home state its row reads (kind 0), a message search result and its click
 * (kind 2), a mention candidate, its actions and the composer state (kind 3), and the row clicks
 * (ClickAction 1, 5, 6). The calls tab builds the call-log rows (kind 0), whose click (ClickAction 1)
 * calls back through DeferredActionRunner 1 (CallEntry is its CallLogEntry2), and the settings the bubble
 * styles' option tiles (kind 4, whose option, preview and action are app code), whose click
 * (ClickAction 6) picks one; nothing in the tree builds the other
 * rows (kind 1, the chats panel's row, has its own), so their clicks end at once.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

/** How a call ended, as the call log's row words it. */
enum class CallStatus { COMPLETED, MISSED, REJECTED, NO_ANSWER, FAILED }

/** A call of the call log. */
class CallEntry(
    val id: String,
    val name: String,
    val status: CallStatus,
    val isVideo: Boolean,
    val isOutgoing: Boolean,
    val durationSeconds: Long,
    val timestamp: Long,
)

/** The chats the call log's row looks up (whether the caller can be called back). */
class HomeState(val chats: List<HomeChat>)

class HomeChat(val id: String, val isBlocked: Boolean)

/** A found message and when it was sent (ms since the epoch). */
class MessagePreview(val title: String, val text: String, val timestamp: Long)

@Suppress("unused")
class MessageClickAction(private val controller: ChatListController, private val item: MessagePreview) : () -> Unit {
    override fun invoke() {
    }
}

/** Someone a message can mention. */
class MentionCandidate(val isEveryone: Boolean, val displayName: String?, val userId: String?)

class MentionActions

/** The composer's state, as the mention row reads it. */
class ComposerHolder(val canManage: Boolean)

object IconContents {
    @JvmField
    val mentionActionIcon: Function2<Composer, Int, Unit> = { _, _ -> }
}

@Suppress("unused")
class ClickAction(private val kind: Int, private val action: Any?, private val item: Any?) : () -> Unit {
    override fun invoke() {
        // 1: a call-log row calls its account back, video or not as the call was (DeferredActionRunner 1).
        if (kind == 1) DeferredActionRunner(1, (action as callbacks.CallAction).call, item).invoke()
        // 6: an option tile picks its option (the settings' bubble styles).
        if (kind == 6) (action as callbacks.OptionAction).select(item as SelectableOption)
    }
}
