package app.chat.ui3

import app.call.FileObjectHeader
import com.lanledor.chat.kids.R

/**
 * An attachment on its way to a chat (ChatActionTask2 kind 1): the file ([plain]) and its thumbnail
 * ([extra]). [fetch] puts it on the server and gives the manifest that tells the chat's phones how to
 * fetch and open it; when it gives nothing, [errorText] says why.
 */
class AttachmentUpload(val plain: ByteArray, val extra: ByteArray?, private val upload: (ByteArray) -> FileObjectHeader?) {
    var errorText: String? = null
        private set

    // [upload] is the object uploader (POST /v1/objects, its chunks and finalize).
    val fetch: Uploaded?
        get() {
            val header = upload(plain)
            if (header == null) errorText = AppText.getString(R.string.eng_no_pudo_enviar_mensaje)
            return header?.let(::Uploaded)
        }

    /** The uploaded object, by its manifest. */
    class Uploaded(val header: FileObjectHeader)
}
