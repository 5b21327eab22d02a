/*
 * Carries the ErrorCode of a rejection as an ApiResult built with 12; it prints as
 * Rejected(value=...).
 */
package app.call

data class RejectedValue(val value: ErrorCode) : ApiResult(12) {
    override fun toString(): String = "Rejected(value=$value)"
}
