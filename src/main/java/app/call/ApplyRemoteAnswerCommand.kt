/*
 * A call action holding the remote answer's SDP text, compared, hashed and printed by that string
 * alone.
 */
package app.call

class ApplyRemoteAnswerCommand(val sdp: String) : CallAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyRemoteAnswerCommand) return false
        return sdp == other.sdp
    }

    override fun hashCode(): Int = sdp.hashCode()

    override fun toString(): String = "ApplyRemoteAnswer(sdp=$sdp)"
}
