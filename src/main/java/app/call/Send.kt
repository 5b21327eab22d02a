package app.call

/** Acción: enviar [signal] a [to]. */
data class Send(
    val signal: SignalMessage,
    val to: CallPeer,
) : CallAction()
