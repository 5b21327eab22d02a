/*
 * Runs one of two text actions on an activity, chosen by the argument order of the constructor
 * that built it. The (activity, text) order copies the text to the clipboard, and the (text,
 * activity) order opens a share chooser for it.
 */
package app.chat.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R

class ClipboardShareAction private constructor(
    val kind: Int,
    val activity: AppActivity,
    val text: String,
) : Function0<Unit> {
    constructor(activity: AppActivity, text: String) : this(0, activity, text)

    constructor(text: String, activity: AppActivity) : this(1, activity, text)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The clip is labelled with the report string; when no ClipboardManager is
                // returned, nothing is copied.
                val cm = activity.getSystemService(ClipboardManager::class.java)
                cm?.setPrimaryClip(
                    ClipData.newPlainText(
                        AppText.getString(
                            R.string.app_informe_chat_sistema_operia,
                            *arrayOfNulls<Any>(0),
                        ),
                        text,
                    ),
                )
            }
            else -> {
                // A plain-text ACTION_SEND intent is wrapped in a chooser. Any exception from
                // startActivity is caught and dropped, so a failed launch does nothing visible.
                val intent = Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", text)
                try {
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            AppText.getString(
                                R.string.app_compartir_informe,
                                *arrayOfNulls<Any>(0),
                            ),
                        ),
                    )
                } catch (_: Exception) {
                }
            }
        }
    }
}
