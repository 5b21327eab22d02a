/*
 * Stand-in repeating the body of RecomposerEvent's kind 25, the "send to" picker's choice: RecomposerEvent
 * stays out of the build (its other kinds are the runtime's Recomposer internals), so the picker calls
 * this copy. The choice clears the engine's forwardTarget, then sends the shared text (without the
 * history's markers, trimmed, at most 4000 characters) to the chosen chat and, once it went or failed,
 * the shared files one after the other (QueueCallback, ChatSessionManager.sendQueued); with no text the
 * files go at once. AccountTask 0 tells the user where they went. A forwarded message that is an attachment
 * goes as its file, through the first commit's forward of a message (ChatActionTask 1).
 */
package app.chat.task

import app.chat.ui3.AccountTask
import app.chat.ui3.ChatActionTask
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatUtils2
import app.chat.ui3.NamedList
import app.chat.ui3.PeerView
import app.chat.ui3.QueueCallback
import java.util.ArrayDeque

class ForwardChoice(private val engine: ChatSessionManager, private val named: NamedList) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(choice: Any?): Any? {
        val target = choice as PeerView
        engine.forwardTarget.value = null
        val chatId = target.account
        val sendOne = AccountTask(engine, target, 0)
        val queue = ArrayDeque<Any?>(named.items)
        val sent = QueueCallback(queue, sendOne, engine, chatId, 0) as (Boolean) -> Any?
        if (ChatUtils2.parseStickerMessage(named.text.orEmpty()) != null) {
            engine.submitTask(1, ChatActionTask(engine, named.text, chatId, sent, 1))
            return Unit
        }
        val text = named.text?.replace("\u0001", "")?.replace("\u0002", "")?.trim()?.take(4000)
        if (text.isNullOrEmpty()) {
            ChatSessionManager.sendQueued(queue, sendOne, engine, chatId)
        } else {
            engine.sendText(chatId, text, sent)
        }
        return Unit
    }
}
