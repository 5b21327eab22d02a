package app.call

/** Abre una llamada con [peer]; [offerer] dice si este lado hace la oferta. */
data class OpenPair(
    val peer: CallPeer,
    val callId: String,
    val offerer: Boolean,
) : ConferenceAction()
