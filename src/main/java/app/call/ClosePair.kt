package app.call

/** Da por cerrada la llamada con [peer]. */
data class ClosePair(val peer: CallPeer) : ConferenceAction()
