/*
 * Either copies text to the clipboard, marked sensitive and scheduled for removal, or opens a
 * share chooser with an invitation message built from the text. The two public constructors differ
 * only in parameter order, which picks the mode: (context, text) copies and (text, context)
 * shares.
 */
package app.chat.ui3

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function0

/**
 * Mode 0 copies; any other value shares, though only 0 and 1 can be set.
 */
class CopyOrShareAction private constructor(
    val mode: Int,
    val text: String,
    val context: Context
) : Function0<Unit> {

    constructor(context: Context, text: String) : this(0, text, context)

    constructor(text: String, context: Context) : this(1, text, context)

    override fun invoke() {
        when (mode) {
            0 -> {
                // If the clipboard service is unavailable, nothing is copied or scheduled.
                val cm = context.getSystemService(ClipboardManager::class.java)
                if (cm != null) {
                    val clip = ClipData.newPlainText("", text)
                    clip.description.extras = PersistableBundle().apply {
                        // On Android versions that honor this extra, the system hides the clip's
                        // content in clipboard previews.
                        putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
                    }
                    // The delayed ActionRunnable 23 compares the clipboard against this same text,
                    // so anything copied later within the minute stays.
                    cm.setPrimaryClip(clip)
                    // Clear the copied text from the clipboard after one minute.
                    Handler(Looper.getMainLooper()).postDelayed(
                            ActionRunnable(23, cm, text),
                        60000L)
                }
            }
            else -> {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        ChatUtils2.formatString(
                            R.string.ms_te_invito_chat_sistema,
                            text
                        )
                    )
                }
                val title = ChatUtils2.formatString(R.string.ms_compartir_invitacion)
                // The chooser is always shown, with a localized title, instead of a default app.
                context.startActivity(Intent.createChooser(sendIntent, title))
            }
        }
    }
}
