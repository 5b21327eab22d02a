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
                if (AppLocales.supported.contains(tag) && tag.length != 0 && AppLocales.current(context) != tag) {
                    context.getSharedPreferences("app_locale", 0).edit().putString("tag", tag).putBoolean("asked", true)
                        .apply()
                    if (Build.VERSION.SDK_INT >= 33) {
                        val localeManager = context.getSystemService(LocaleManager::class.java)
                        localeManager?.setApplicationLocales(LocaleList.forLanguageTags(tag))
                    }
                }
            }
            1 -> {
                owner.schedule(1, ChatActionTask(owner, tag, 7))
            }
            else -> {
                val callManager = owner.callManager
                val contact = owner.contacts.find(tag)
                val name = contact?.displayName() ?: ChatMemberLoader.string(R.string.eng_your_contact)
                callManager.setStatusText(ChatMemberLoader.string(R.string.eng_open_chat_first, name))
            }
        }
    }
}
