package app.call

/** EL CEREBRO: máquina de estados pura. No sabe nada de WebRTC. */
/** [clock] hands out the id of each new outgoing call (32 hex digits). */
class CallSession4(val clock: () -> String) {

    var state = CallPhase.IDLE
    var remoteId = ""
        private set
    var peer: CallPeer? = null
        private set
    var video = false
        private set
    var startedAt = 0L
    var endReason: String? = null
        private set
    var remoteSdp: String? = null
    /** The offer SDP an incoming call brought; the same field as [remoteSdp]. */
    var statusText: String?
        get() = remoteSdp
        set(value) { remoteSdp = value }
    var connected = false
    val iceCandidates = ArrayList<IceCandidateInfo>()
    val pending = ArrayList<CallSession3>()

    fun takePending(caller: CallPeer, callId: String, now: Long) {
        val index = pending.indexOfFirst { it.owner == caller && it.callId == callId }
        if (index < 0) return
        val offer = pending.removeAt(index)
        // Sólo se aprovechan los pendientes de los últimos 45 s, como mucho 64.
        if (now - offer.startedAt > 45_000L || offer.startedAt > now) return
        iceCandidates.addAll(offer.participants.take(64))
    }

    fun begin(phase: CallPhase, remote: String, target: CallPeer?, withVideo: Boolean, now: Long) {
        state = phase
        remoteId = remote
        peer = target
        video = withVideo
        startedAt = now
        endReason = null
        remoteSdp = null
        iceCandidates.clear()
    }

    fun declineIncoming(): List<CallAction> {
        val target = peer
        if (state != CallPhase.INCOMING || target == null) return emptyList()
        return listOf(Send(SignalMessage(SignalType.DECLINE, remoteId, video, ""), target)) + finish("Llamada rechazada.")
    }

    fun finish(reason: String): ArrayList<CallAction> {
        val wasIncoming = state == CallPhase.INCOMING
        state = CallPhase.ENDED; endReason = reason; remoteSdp = null; iceCandidates.clear()
        return arrayListOf<CallAction>().also {
            if (wasIncoming) it.add(RingEvent(false))
            it.add(IdleEvent.INSTANCE)
        }
    }

    fun isActive() = state != CallPhase.IDLE && state != CallPhase.ENDED

    fun hangUp(reason: String) = if (!isActive() || peer == null) emptyList()
    else listOf(Send(SignalMessage(SignalType.HANGUP, remoteId, video, ""), peer!!)) + finish(reason)
}
