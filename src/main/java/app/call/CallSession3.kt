package app.call

internal class CallSession3(val owner: CallPeer, val callId: String, val startedAt: Long) {
    val participants = ArrayList<Any>()
}
