/*
 * Handles WebRTC SDP callbacks for a CallSession and chooses its behaviour by kind. For kinds 0
 * and 1, a created description is set as local through an SdpSetObserver of the same kind. Kind 2
 * reacts to a successful description set. Any other callback and kind pairing goes to
 * CreateSdpObserver, and create or set failures for these kinds go to CallSession.reportIfOpen.
 */
package app.call

import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class PeerObserver(
    val session: CallSession,
    val peer: PeerConnection,
    val kind: Int,
) : CreateSdpObserver(14) {

    override fun onSetSuccess() {
        when (kind) {
            2 -> {
                if (!session.closing) {
                    session.started = true
                    // Candidates buffered before this set succeeded are applied now, then cleared
                    // so none is added twice.
                    session.buffer.forEach { peer.addIceCandidate(it) }
                    session.buffer.clear()
                    if (session.audioAttached) {
                        // Without a live connection this returns early and leaves audioAttached
                        // set.
                        val currentPeer = session.peerConnection ?: return
                        session.audioAttached = false
                        currentPeer.createAnswer(
                            PeerObserver(session, currentPeer, 1),
                            session.createOfferConstraints(),
                        )
                    }
                }
            }
            else -> super.onSetSuccess()
        }
    }

    override fun onSetFailure(error: String?) {
        when (kind) {
            2 -> CallSession.reportIfOpen(session)
            else -> super.onSetFailure(error)
        }
    }

    override fun onCreateSuccess(sdp: SessionDescription) {
        when (kind) {
            0 -> if (!session.closing) peer.setLocalDescription(SdpSetObserver(session, sdp, 0), sdp)
            1 -> if (!session.closing) peer.setLocalDescription(SdpSetObserver(session, sdp, 1), sdp)
            else -> super.onCreateSuccess(sdp)
        }
    }

    override fun onCreateFailure(error: String?) {
        when (kind) {
            0 -> CallSession.reportIfOpen(session)
            1 -> CallSession.reportIfOpen(session)
            else -> super.onCreateFailure(error)
        }
    }
}
