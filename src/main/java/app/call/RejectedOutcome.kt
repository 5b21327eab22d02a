/*
 * Wraps an ErrorCode as a rejected ProtocolCodec result, printed as Rejected(value=...).
 */
package app.call

data class RejectedOutcome(val value: ErrorCode) : ProtocolCodec() {
    override fun toString(): String = "Rejected(value=$value)"
}
