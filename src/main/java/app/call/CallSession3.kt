/*
 * Holds a call's owner, identifier, start time and a mutable candidate list.
 */
package app.call

class CallSession3(val owner: CallPeer, val callId: String, val startedAt: Long) {
    val participants = ArrayList<IceCandidateInfo>()
    val at: Long get() = startedAt
}
