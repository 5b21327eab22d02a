package app.chat.ui3

import app.call.ErrorCode

/** Reads the links a guardian shares to set up a kid's phone, and names what a failed pairing means. */
object KidLinkParser {
    val idPattern = Regex("[0-9a-f]{32}")
    val linkPattern =
        Regex("/k([0-9a-f]{32})([0-9a-f]{64})$")

    // Suffix /n marks a child page, /a a teen page.
    val kidMap = mapOf(
        "/n" to AgeGroup.CHILD,
        "/a" to AgeGroup.TEEN
    )

    fun parseKidLink(rawUrl: String): Triple<String, AgeGroup?, Guardian?>? {
        val url = rawUrl.trim().lowercase()
        if (!url.startsWith("familyapp://kid/")) return null
        var rest = url.removePrefix("familyapp://kid/")
        val pin = linkPattern.find(rest)?.let { Guardian(it.groupValues[1], it.groupValues[2]) }
        // The trailing /k{id}{key} block is 98 characters long.
        if (pin != null) rest = rest.dropLast(98)
        if (idPattern.matches(rest)) return Triple(rest, null, pin)
        val mode = kidMap.entries
            .firstOrNull { rest.endsWith(it.key) } ?: return null
        val id = rest.removeSuffix(mode.key).takeIf { idPattern.matches(it) }
            ?: return null
        return Triple(id, mode.value, pin)
    }

    fun extractId(raw: String): String? =
        parseKidLink(raw)?.first

    fun toStatus(v: ErrorCode): KidLinkStatus = when (v.ordinal) {
        4 -> KidLinkStatus.NO_SEAT
        5, 8 -> KidLinkStatus.GONE
        7 -> KidLinkStatus.THIS_ACCOUNT
        9 -> KidLinkStatus.TOO_MANY
        10, 11 -> KidLinkStatus.OFFLINE
        else -> KidLinkStatus.OTHER
    }

    /** [toStatus] under the name the pairing actions use. */
    fun errorKind(v: ErrorCode): KidLinkStatus = toStatus(v)
}
