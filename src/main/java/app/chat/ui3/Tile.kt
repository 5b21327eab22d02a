/*
 * Holds one tile's slot number, optional account and name, two flags and a peer.
 */
package app.chat.ui3

data class Tile(
    val slot: Int,
    val account: String?,
    val name: String?,
    val me: Boolean,
    val sharing: Boolean,
    val peer: String,
)
