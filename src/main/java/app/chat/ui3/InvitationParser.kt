package app.chat.ui3

object InvitationParser {
    private val hexIdPattern = Regex("[0-9a-f]{32}")

    /**
     * Accepts a raw invite id (32 hex digits) or the URI `chatoperia://invite/<id>`.
     * The input is trimmed and lowercased; anything else yields null.
     */
    fun parseInviteId(raw: String): String? {
        val s = raw.trim().lowercase()
        val id = if (s.startsWith("chatoperia://invite/")) {
            s.removePrefix("chatoperia://invite/")
        } else {
            s
        }
        return if (hexIdPattern.matches(id)) id else null
    }
}
