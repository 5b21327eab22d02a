/*
 * Candidates are equal when index, mid and SDP text all match, joined with newlines.
 */
package app.call

class IceCandidateInfo(val sdpMLineIndex: Int, val sdpMid: String, val sdp: String) {
    fun key() = "$sdpMLineIndex\n$sdpMid\n$sdp"
    fun serialize() = key()
    override fun equals(other: Any?) = other is IceCandidateInfo && other.key() == key()
    override fun hashCode() = key().hashCode()
}
