package app.call

/** A directory lookup that failed with [value]. */
data class RejectedResult5(val value: ErrorCode) : ProtocolCodec() {
    override fun toString(): String = "Rejected(value=$value)"
}
