package app.chat.ui3

/** Reads the recovery code a guardian shares to give a kid's phone back its guardians. */
object RecoveryLinks {
    private val idPattern = Regex("[0-9a-f]{32}")

    /**
     * The recovery id in [raw]: the 32 hex digits on their own or at the end of a link; spaces and
     * dashes are ignored and case does not matter. Null for anything else.
     */
    fun extractRecoveryId(raw: String): String? {
        val id = raw.trim().lowercase().substringAfterLast('/').filterNot { it == ' ' || it == '-' }
        return id.takeIf { idPattern.matches(it) }
    }
}
