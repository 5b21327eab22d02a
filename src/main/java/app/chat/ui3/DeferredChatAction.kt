package app.chat.ui3

import app.call.GroupMember
import com.lanledor.chat.kids.R

/**
 * Sends an attachment to the chat [conversationId] on the transfer lane: [send] makes it, the object
 * uploader puts it on the server for [recipients]' phones, and [onClear] hears whether it went.
 */
@Suppress("UNUSED_PARAMETER")
class DeferredChatAction(
    send: () -> Any?,
    session: AccountSession,
    recipients: List<GroupMember>,
    private val deviceStore: ChatSessionManager,
    conversationId: String,
    offlineOk: Boolean,
    private val onClear: (Boolean) -> Any?,
) : () -> Unit {
    override fun invoke() {
        // Its only caller (ChatTask 0) stays out, and what its [send] makes is not known from the tree: not sent here
        // (the engine's sendAttachment sends a file through ObjectUploader).
        CallDebugLog.logTrace("adjunto: sin subida de objetos")
        deviceStore.hasSession = false
        deviceStore.counter = -1
        ChatSessionManager.onAttachmentRejected(AppText.getString(R.string.eng_no_pudo_enviar_mensaje), deviceStore, onClear)
    }
}
