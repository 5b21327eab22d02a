package app.i18n

import app.chat.ui3.ChatMemberLoader

/** The strings looked up by resource name (see [app.chat.ui3.TextFormatter.format]), under the name the emoji categories use. */
object Localizer {
    @JvmStatic
    fun lookup(name: String, args: Array<out Any?>): String = ChatMemberLoader.cachedState.format(name, *args)

    /** The string named [name], under the name the linked phones' sync reads it by. */
    @JvmStatic
    fun text(name: String): String = lookup(name, emptyArray())
}
