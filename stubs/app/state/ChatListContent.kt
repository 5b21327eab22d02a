/*
 * Stand-in for the chats panel's list content (kind 15 over the shown chats, the engine and the open
 * chat's account): the tree holds no body for the chat rows, so the list stays empty. The engine
 * fills no chats yet, so the panel shows its empty state instead.
 */
package app.state

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ui3.ChatSessionManager

@Suppress("unused")
class ChatListContent(
    private val chats: List<*>,
    private val engine: ChatSessionManager,
    private val openChat: String,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
    }
}
