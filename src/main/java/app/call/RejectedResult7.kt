package app.call

internal data class RejectedResult7(val value: LinkStatus) : LinkStartResult() {
    override fun toString() = "Rejected(value=$value)"
}
