/*
 * Runnable that delivers a remote video track to a call controller, dropping it when the captured
 * session id no longer matches the controller's generation. Kind 0 stores the track in a
 * CallController3 by stream index and publishes new state; any other kind hands it to a
 * CallController2 through onRemoteTrack.
 */
package app.chat.ui3;

import org.webrtc.VideoTrack;


public final class VideoTrackUpdater2 implements Runnable {
    public final int kind;
    public final int sessionId;
    /**
     * Must be a CallController3 for kind 0 and a CallController2 otherwise, or run throws
     * ClassCastException.
     */
    public final Object target;
    public final int streamId;
    public final VideoTrack track;

    public VideoTrackUpdater2(int i, Object obj, int i2, VideoTrack videoTrack, int i3) {
        this.kind = i3;
        this.sessionId = i;
        this.target = obj;
        this.streamId = i2;
        this.track = videoTrack;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallController3 callController3 = (CallController3) this.target;
                // Only apply the track if it belongs to the current call
                if (this.sessionId == callController3.generation) {
                    callController3.trackByIndex.put(this.streamId, this.track);
                    callController3.publishState();
                    return;
                }
                return;
            default:
                CallController2 callController2 = (CallController2) this.target;
                if (this.sessionId == callController2.generation) {
                    callController2.onRemoteTrack(this.sessionId, this.streamId, this.track);
                    return;
                }
                return;
        }
    }
}
