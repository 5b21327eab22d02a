/*
 * Applies a newly created local SDP to the peer connection, with FailureCallback handling set
 * failures; a creation failure fails the session.
 */
package app.call

import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

internal class LocalSdpObserver(
    private val peerConnection: PeerConnection,
    private val session: CallCryptor,
) : CreateSdpObserver(5) {

    override fun onCreateSuccess(sdp: SessionDescription) {
        peerConnection.setLocalDescription(
            FailureCallback(session, 1),
            sdp,
        )
    }

    override fun onCreateFailure(error: String?) {
        CallCryptor.fail(session)
    }
}
