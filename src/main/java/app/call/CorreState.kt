/*
 * Wraps an ErrorCode as a ProtocolCodec value whose equality and hash depend only on that code, so
 * equal codes compare equal.
 */
package app.call

class CorreState(val value: ErrorCode) : ProtocolCodec() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorreState) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Rejected(value=$value)"
    }
}
