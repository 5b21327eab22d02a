/*
 * Holds one chat's lines, contact items, unread count and seen set, with a sender lookup.
 */
package app.chat.ui3

data class Chat(
    val lines: List<String>,
    val hands: List<ContactItem>,
    val last: Long,
    val unread: Int,
    val seen: Set<String>
) {
    fun hasHandFrom(from: String): Boolean =
        hands.any { it.from == from }
}
