package app.call

internal data class CallPeer(
    val account: String,
    val device: String
)
