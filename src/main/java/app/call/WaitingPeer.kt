/*
 * Value type whose equality compares the sealed name by content as well as the peer.
 */
package app.call

class WaitingPeer(val sealedName: ByteArray, val peer: String) {
    override fun equals(other: Any?): Boolean {
        if (other !is WaitingPeer) return false
        return other.peer == peer && other.sealedName.contentEquals(sealedName)
    }
    /**
     * Hashing only peer stays consistent with equals, because equal objects always share the same
     * peer.
     */
    override fun hashCode(): Int = peer.hashCode()
    override fun toString(): String = "Waiting(peer=$peer, sealedName=${sealedName.contentToString()})"
}
