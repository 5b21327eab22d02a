package app.call

internal data class Rejected3(val value: LinkStatus) : LinkStartResult() {
    override fun toString() = "Rejected(value=$value)"
}
