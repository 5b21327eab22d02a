/*
 * Immutable address book holding the user's own name and handle plus peer and group chat lists;
 * lookups return the first match, and every change returns a new copy.
 */
package app.chat.ui3

data class Book(
    val ownName: String? = null,
    val ownHandle: String? = null,
    val peers: List<Peer> = emptyList(),
    val groupChats: List<GroupChat> = emptyList(),
) {
    fun findPeer(account: String): Peer? = peers.firstOrNull { it.account == account }

    fun findGroup(gid: String): GroupChat? = groupChats.firstOrNull { it.gid == gid }

    /**
     * Drops every peer with the same account and appends the new one, so an updated peer moves to
     * the end of the list.
     */
    fun upsertPeer(peer: Peer): Book = copy(peers = peers.filterNot { it.account == peer.account } + peer)

    fun upsertGroupChat(group: GroupChat): Book = copy(
        groupChats = groupChats.filterNot { it.gid == group.gid } + group,
    )

    fun removeGroupChat(group: GroupChat): Book = copy(
        groupChats = groupChats.filterNot { it.gid == group.gid },
    )
}
