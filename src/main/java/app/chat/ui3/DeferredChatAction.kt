package app.chat.ui3

import app.call.GroupMember
import app.call.ObjectUploader
import app.call.RemoteApi
import app.util.ValuePair
import com.lanledor.chat.kids.R
import java.net.URLConnection

/**
 * Sends an attachment to the chat [conversationId] on the transfer lane: [send] makes it (the stored bytes
 * and the [AttachmentDescriptor] of a forwarded file, DeferredAction 20, or of a GIF, SessionTask 14), the object uploader puts it on the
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
        val made = send() as Pair<ByteArray, AttachmentDescriptor>?
        if (made == null) {
            // A GIF that couldn't be fetched (SessionTask 14): nothing goes, and another may be sent.
            deviceStore.hasSession = false
            deviceStore.counter = -1
            ChatSessionManager.onAttachmentRejected(AppText.getString(R.string.ui_no_pudieron_cargar_gif), deviceStore, onClear)
            return
        }
        val (plain, file) = made
        // A stored file's type; a GIF, stored nowhere, its name's.
        val mime = if (file.objectId.isEmpty()) URLConnection.guessContentTypeFromName(file.name) else deviceStore.contactSource?.header(file.objectId)?.mime
        val upload = AttachmentUpload(plain, null) {
            ObjectUploader.upload(ValuePair(deviceStore.baseUrl) { RemoteApi(session.transport::open) }, it, file.kind, file.name, mime)
        }
        ChatActionTask2(deviceStore, conversationId, ArrayList(recipients), upload, offlineOk, onClear as (Any?) -> Unit).invoke()
    }
}
