/*
 * A CallAction carrying one SDP string; two actions are equal and hash identically exactly when
 * their SDP text matches.
 */
package app.call

class SendOfferAction(val sdp: String) : CallAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendOfferAction) return false

        if (sdp != other.sdp) return false

        return true
    }

    override fun hashCode(): Int {
        return sdp.hashCode()
    }

    override fun toString(): String {
        return "ApplyRemoteOffer(sdp=$sdp)"
    }
}
