/*
 * Carries an ErrorCode as an ApiResult built with 3; equality and hashing look only at the code,
 * never at identity.
 */
package app.call

class RejectedResult8(val value: ErrorCode) : ApiResult(3) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectedResult8) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Rejected(value=$value)"
    }
}
