package app.chat.ui3

/** A tap on a chats panel's row (CallLogItemContent 1, [kind] 0): ActionLambda 3, the engine opening its chat, under the name that row builds it by. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatClickAction(controller: ChatListController, item: ChatSummary, kind: Int): () -> Unit {
    @Suppress("UNCHECKED_CAST")
    return ActionLambda(3, controller, item) as () -> Unit
}
