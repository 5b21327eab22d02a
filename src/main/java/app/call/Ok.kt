/*
 * Wraps a string as a ProtocolCodec result with value-based equality and hashing.
 */
package app.call

/** Successful result carrying [value]. */
class Ok(val value: String) : ProtocolCodec() {
    /**
     * Two Ok values are equal exactly when their strings match, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ok) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Ok(value=$value)"
    }
}
