/*
 * Protocol result wrapping an ErrorCode, printed under the label Rejected.
 */
package app.call

data class RejectedResult(val value: ErrorCode) : CodedResult(9) {
    override fun toString(): String = "Rejected(value=$value)"
}
