package app.call

/** A JSON request (plans, meetings, notes, orgs…) that failed with [value]. */
data class RejectedResult6(val value: ErrorCode) : ApiResult() {
    val reason: ErrorCode get() = value
    val error: ErrorCode get() = value

    override fun toString(): String = "Rejected(value=$value)"
}
