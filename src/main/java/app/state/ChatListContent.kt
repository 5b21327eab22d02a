package app.state

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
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
        @Suppress("UNCHECKED_CAST")
        scope.items(
            chats.size,
            { (chats[it] as PeerView).account },
            { null },
            composableLambdaInstance(802480018, true, CallLogItemContent(chats, engine, openChat, 1)) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
