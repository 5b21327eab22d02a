/*
 * A waiting guest's peer id and optional name, printed as Waiting.
 */
package app.chat.ui3

data class WaitingInfo(
    val peer: String,
    val name: String?
) {
    override fun toString(): String = "Waiting(peer=$peer, name=$name)"
}
