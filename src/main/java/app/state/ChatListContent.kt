package app.state

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.chat.ui3.CallLogItemContent
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.PeerView

/**
 * The chats panel's list ([kind] 15): a row per chat of [chats], keyed by its chat id, each drawn by
 * CallLogItemContent 1 with the engine (its click opens the chat) and [openChat], the chat open beside
 * the list ("" for none).
 */
class ChatListContent(
    private val chats: List<*>,
    private val engine: ChatSessionManager,
    private val openChat: String,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val row = CallLogItemContent(chats, engine, openChat, 1)
        scope.items(chats.size, { (chats[it] as PeerView).account }) { index -> row.invoke(this, index, currentComposer, 0) }
    }
}
