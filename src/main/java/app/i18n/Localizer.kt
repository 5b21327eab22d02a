package app.i18n

import app.chat.ui3.ChatMemberLoader

/** The strings looked up by resource name (see [app.chat.ui3.TextFormatter.format]), under the name the emoji categories use. */
object Localizer {
    @JvmStatic
    fun lookup(name: String, args: Array<out Any?>): String = ChatMemberLoader.cachedState.format(name, *args)
}
