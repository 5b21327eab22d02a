/*
 * Immutable child-account rules that default to both flags off and no language.
 */
package app.chat.ui3

data class ChildRules(
    val backupAllowed: Boolean = false,
    val galleryOff: Boolean = false,
    val language: String? = null
) {
    override fun toString(): String =
        "ChildRules(backupAllowed=$backupAllowed, galleryOff=$galleryOff, language=${language})"
}
