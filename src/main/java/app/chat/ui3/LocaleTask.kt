/*
 * Runnable that performs one locale or chat step for a ChatSessionManager, chosen by kind and
 * driven by a tag string.
 */
package app.chat.ui3

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import com.lanledor.chat.kids.R

class LocaleTask(val owner: ChatSessionManager,
                 val tag: String,
                 val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context = owner.context
                // Only a supported, non-empty tag that differs from the saved one is stored, and
                // storing it also marks the question as asked. It is applied through LocaleManager
                // only on API 33 and later.
                if (AppLocale.supportedTags.contains(tag) && tag.length != 0 && AppLocale.getSavedTag(context) != tag) {
                    context.getSharedPreferences("app_locale", 0).edit().putString("tag", tag).putBoolean("asked", true)
                        .apply()
                    if (Build.VERSION.SDK_INT >= 33) {
                        val localeManager = context.getSystemService(LocaleManager::class.java)
                        localeManager?.setApplicationLocales(LocaleList.forLanguageTags(tag))
                    }
                }
            }
            1 -> {
                // Defers the work as a ChatAction of kind 7 through the owner's scheduler.
                owner.schedule(1, ChatAction(owner, tag, 7))
            }
            else -> {
                val callManager = owner.callManager
                val contact = owner.groupState.findPeer(tag)
                // Falls back to a generic contact label when no peer matches the tag.
                val name = contact?.displayLabel() ?: AppText.getString(R.string.eng_your_contact)
                callManager.setStatusText(AppText.getString(R.string.eng_open_chat_first, name))
            }
        }
    }
}
