/*
 * Holds an ErrorCode as a ProtocolCodec value; two instances are equal, and hash alike, exactly
 * when their codes are equal.
 */
package app.call

class RejectedWrapper(val value: ErrorCode) : ProtocolCodec() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectedWrapper) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Rejected(value=$value)"
    }
}
