/*
 * Parses a space-separated reaction list and keeps it only with exactly six distinct single-emoji
 * entries, otherwise returning the six defaults.
 */
package app.chat.ui3

object ReactionEmojis {
    private const val REACTION_COUNT = 6
    val DEFAULT_REACTIONS = listOf("\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE2E", "\u2764", "\uD83D\uDD25", "\u2B50")

    fun parseReactions(raw: String?): List<String> {
        val fallback = defaultReactions()
        if (raw == null) return fallback
        // Repeated spaces leave empty parts, which are filtered out before counting.
        val values = raw.trim().split(' ').filter { it.isNotEmpty() }
        if (values.size != REACTION_COUNT || values.distinct().size != REACTION_COUNT) return fallback
        if (values.isNotEmpty() && values.any { ChatUtils2.splitEmojiSequences(it).size != 1 || it.trim() != it }) {
            return fallback
        }
        return values
    }

    fun defaultReactions(): List<String> = DEFAULT_REACTIONS
}
