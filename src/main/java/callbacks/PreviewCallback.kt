package callbacks

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.chat.ui3.AppText
import app.chat.ui3.AttachmentDescriptor
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.FamilyCodec
import app.chat.ui3.FileUtils
import com.lanledor.chat.kids.R

/**
 * A one-argument callback, by kind: 16 shares the kept bytes of an attachment (ChatTask4 hands it
 * to the engine's fetchObject) with another app through the system chooser.
 */
class PreviewCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            16 -> {
                val context = first as Context
                val attachment = second as AttachmentDescriptor
                val chat = third as ChatSessionManager
                val bytes = p1 as ByteArray?
                // The type comes from the name's extension, else from the bytes; an executable's name is refused.
                val mimeType = FileUtils.mimeTypeOf(attachment.name)
                    ?: bytes?.let(FileUtils::detectMimeType) ?: "application/octet-stream"
                val name = FileUtils.sanitizeFileName(attachment.name, mimeType)
                val shared = bytes != null && name != null && try {
                    val file = FamilyCodec.shared.writeFile(context, name, bytes)
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".captures", file)
                    val intent = Intent(Intent.ACTION_SEND).setType(FileUtils.normalizeMimeType(mimeType))
                        .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(
                        Intent.createChooser(intent, AppText.getString(R.string.app_compartir))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    true
                } catch (e: Exception) {
                    false
                }
                if (!shared) chat.scheduleRefresh(AppText.getString(R.string.ms_no_pudo_compartir_este))
            }
        }
        return Unit
    }
}
