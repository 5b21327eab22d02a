package app.chat.ui3

/** A tap on a chats panel's row (CallLogItemContent 1, [kind] 0): the engine opens its chat. */
class ChatClickAction(private val controller: ChatListController, private val item: ChatSummary, private val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.openChat(item.id)
    }
}
