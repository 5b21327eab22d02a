package app.chat.ui3

import java.util.Locale

object LinkCodeParser {
    private const val LINK_PREFIX = "chatoperia://link/"
    private val CODE_PATTERN = Regex("[0-9a-f]{32}")

    /** A link code as it is put in a link: 32 lowercase hex digits. */
    @JvmField
    val WEB_INTENT_PATTERN = CODE_PATTERN

    fun parseLinkCode(raw: String): String? {
        var value = raw.trim().lowercase(Locale.ROOT)
        value = value.removePrefix(LINK_PREFIX)
        value = value.filterNot { it == ' ' || it == '-' }
        return value.takeIf { CODE_PATTERN.matches(it) }
    }
}
