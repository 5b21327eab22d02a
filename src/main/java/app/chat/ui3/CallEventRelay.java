package app.chat.ui3;

import app.call.TrackEventListener;
import org.webrtc.VideoTrack;

/** The meeting's media events, carried to the main thread; each is dropped once its call is over (the generation changed). */
public final class CallEventRelay implements TrackEventListener {
    public final CallController2 this$0;
    public final int sessionId;

    public CallEventRelay(CallController2 session, int sessionId) {
        this.this$0 = session;
        this.sessionId = sessionId;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
        CallController2 callController = this.this$0;
        callController.handler.post(() -> callController.onMediaLost(this.sessionId));
    }

    @Override
    public final void onTrackAdded(VideoTrack track) {
        CallController2 callController = this.this$0;
        callController.handler.post(() -> callController.onLocalTrack(this.sessionId, track));
    }

    @Override
    public final void onTrackRemoved(VideoTrack track) {
        CallController2 callController = this.this$0;
        callController.handler.post(() -> callController.onScreenTrack(this.sessionId, track));
    }

    @Override
    public final void onTrackChanged(int peerIndex, VideoTrack track) {
        CallController2 callController = this.this$0;
        callController.handler.post(() -> callController.onRemoteTrack(this.sessionId, peerIndex, track));
    }

    @Override
    public final void onError(String reason) {
        CallController2 callController = this.this$0;
        callController.handler.post(() -> callController.sendOffer(this.sessionId, reason));
    }
}
