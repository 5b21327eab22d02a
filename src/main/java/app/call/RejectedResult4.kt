/*
 * ApiResult variant built with 1 that carries an ErrorCode, compared, hashed and printed by that
 * code alone.
 */
package app.call

class RejectedResult4(val value: ErrorCode) : ApiResult(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectedResult4) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Rejected(value=$value)"
}
