package app.call

/** A device-link request (create, poll) that failed with [code]. */
data class DeviceLinkFailure(val code: ErrorCode) : LinkStartResult() {
    override fun toString(): String = "Rejected(value=$code)"
}
