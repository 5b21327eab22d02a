package app.chat.ui3

import app.call.GroupMember
import app.call.ObjectUploader
import app.call.RemoteApi
import app.util.ValuePair

/**
 * Sends an attachment to the chat [conversationId] on the transfer lane: [send] makes it (the stored bytes
 * and the [AttachmentDescriptor] of a forwarded file, DeferredAction 20), the object uploader puts it on the
 * server, and ChatActionTask2 1 tells [recipients]' phones of it; [onClear] hears whether it went.
 */
class DeferredChatAction(
    private val send: () -> Any?,
    private val session: AccountSession,
    private val recipients: List<GroupMember>,
    private val deviceStore: ChatSessionManager,
    private val conversationId: String,
    private val offlineOk: Boolean,
    private val onClear: (Boolean) -> Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val (plain, file) = send() as Pair<ByteArray, AttachmentDescriptor>
        val mime = deviceStore.contactSource?.header(file.objectId)?.mime
        val upload = AttachmentUpload(plain, null) {
            ObjectUploader.upload(ValuePair(deviceStore.baseUrl) { RemoteApi(session.transport::open) }, it, file.kind, file.name, mime)
        }
        ChatActionTask2(deviceStore, conversationId, ArrayList(recipients), upload, offlineOk, onClear as (Any?) -> Unit).invoke()
    }
}
