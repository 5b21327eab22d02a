package app.chat.ui3

/** Reads `mailto:` links. */
object MailtoLinks {
    /** The address of a `mailto:` link, or null when [link] is not one. */
    fun parse(link: String): String? {
        if (!link.startsWith("mailto:", ignoreCase = true)) return null
        val address = link.substring(7).substringBefore('?')
        return address.takeIf { '@' in it }
    }
}
