/*
 * Immutable hand record whose toString prints all four fields.
 */
package app.chat.ui3

data class HandInfo(val from: String, val name: String, val guest: Boolean, val mine: Boolean) {
    override fun toString(): String = "Hand(from=$from, name=$name, guest=$guest, mine=$mine)"
}
