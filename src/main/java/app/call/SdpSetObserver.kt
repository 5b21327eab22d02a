/*
 * Reacts to a local description being set. Unless the session is closing, it logs the
 * description's summary and sends the munged SDP, as an offer for kind 0 or as an answer for any
 * other kind. Set failures of either kind go to CallSession.reportIfOpen.
 */
package app.call

import org.webrtc.SessionDescription

class SdpSetObserver(
    val connection: CallSession,
    val description: SessionDescription,
    val kind: Int,
) : CreateSdpObserver(14) {

    override fun onSetSuccess() {
        when (kind) {
            0 -> {
                if (!connection.closing) {
                    connection.logSdpSummary("oferta propia", description.description)
                    connection.events.sendOffer(CallSession.mungeSdp(connection, description.description))
                }
            }

            else -> {
                if (!connection.closing) {
                    connection.logSdpSummary("respuesta propia", description.description)
                    connection.events.sendAnswer(CallSession.mungeSdp(connection, description.description))
                }
            }
        }
    }

    override fun onSetFailure(error: String?) = when (kind) {
        0 -> CallSession.reportIfOpen(connection)

        else -> CallSession.reportIfOpen(connection)
    }
}
