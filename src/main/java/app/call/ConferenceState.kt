/*
 * Holds one device's view of a mesh conference and builds the ConferenceAction lists that
 * ConferenceRouter executes. Peers enter the set through addPeer, which opens a session only once
 * the phase is JOINED. endAndCollect empties the set and emits a close for each peer. pairCallId
 * and isSelfLower give both ends of a pair the same call id and opposite offerer roles.
 */
package app.call

import java.security.MessageDigest

/** Estado local de la conferencia: fase, id, pares de la malla, plazo y motivo de cierre. */
class ConferenceState(val self: CallPeer, trace: () -> Long) {
    var phase: ConferencePhase = ConferencePhase.IDLE
    var confId: String = ""
    /**
     * Insertion order is kept, so endAndCollect closes peers in the order they were added.
     */
    val peers = linkedSetOf<CallPeer>()
    var deadline: Long = 0L
    var dirty: Boolean = false
    var endReason: String? = null

    /** Termina la conferencia con [reason] y devuelve el cierre de todos los pares. */
    fun endAndCollect(reason: String): List<ConferenceAction> {
        // confId, deadline and dirty keep their values after the conference ends.
        val actions = peers.map { ClosePair(it) }
        peers.clear()
        phase = ConferencePhase.ENDED
        endReason = reason
        return actions
    }

    fun isActive(): Boolean = phase == ConferencePhase.INVITED || phase == ConferencePhase.JOINED

    /** `true` si el device id propio es menor que el de [peer]. */
    fun isSelfLower(peer: CallPeer): Boolean = self.deviceId < peer.deviceId

    /** Suma [peer] si no está y queda lugar; ya unidos, abre además la sesión con él. */
    fun addPeer(peer: CallPeer): List<ConferenceAction> {
        // The set holds at most five peers: with four, 4+1 < 6 so the peer is added; with five, 6
        // is not below 6 so the peer is dropped. Duplicates are ignored.
        if (!peers.contains(peer) && peers.size + 1 < 6) {
            peers.add(peer)
            if (phase == ConferencePhase.JOINED) {
                // Only the side whose device id sorts lower offers, so for two distinct ids
                // exactly one end starts the call.
                return listOf(OpenPair(peer, pairCallId(peer), isSelfLower(peer)))
            }
        }
        return emptyList()
    }

    /** Id de llamada del par, igual en ambos lados: SHA-256 de la conferencia y los ids ordenados, truncado a 16 bytes. */
    fun pairCallId(other: CallPeer): String {
        val low: String
        val high: String
        // Sorting the two ids makes the hash input, and so the call id, identical on both devices.
        val (first, second) = if (self.deviceId <= other.deviceId) {
            Pair(self.deviceId, other.deviceId)
        } else {
            Pair(other.deviceId, self.deviceId)
        }
        low = first
        high = second
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("chatoperia.conf.v1|$confId|$low|$high".toByteArray(Charsets.UTF_8))
        // 16 bytes give a 32-character lowercase hex id.
        return digest.copyOf(16).joinToString("") { "%02x".format(it) }
    }
}
