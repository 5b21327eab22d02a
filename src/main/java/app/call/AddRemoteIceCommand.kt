/*
 * A call action carrying one remote ICE candidate, with equality, hashing and its printed form all
 * based on that candidate alone.
 */
package app.call

class AddRemoteIceCommand(val candidate: IceCandidateInfo) : CallAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddRemoteIceCommand) return false
        return candidate == other.candidate
    }

    override fun hashCode(): Int = candidate.hashCode()

    override fun toString(): String = "AddRemoteIce(candidate=$candidate)"
}
