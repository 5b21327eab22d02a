package app.call

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * An SdpObserver whose callbacks do nothing unless a subclass overrides them. [kind] is the number
 * the subclasses pass to tell their kinds apart; nothing reads it.
 */
abstract class CreateSdpObserver(@Suppress("UNUSED_PARAMETER") kind: Int = 0) : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription) {}

    override fun onSetSuccess() {}

    override fun onCreateFailure(error: String?) {}

    override fun onSetFailure(error: String?) {}
}
