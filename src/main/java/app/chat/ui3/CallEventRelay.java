/*
 * Forwards track-listener callbacks from a media session to CallController2. None of them act in
 * place: each posts a task to the controller's handler and tags it with the session id captured at
 * construction. The task compares that id with the controller's generation when it runs.
 */
package app.chat.ui3;

import app.call.TrackEventListener;
import app.cydeno.DelayedTask;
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
        // DialogTask kind 1 handles the stop on the handler's looper, not on the caller's thread.
        callController.handler.post(new DialogTask(this.sessionId, callController, 1));
    }

    @Override
    public final void onTrackAdded(VideoTrack track) {
        CallController2 callController = this.this$0;
        // Kind 0 makes VideoTrackUpdater give the track to onLocalTrack.
        callController.handler.post(new VideoTrackUpdater(this.sessionId, callController, track, 0));
    }

    @Override
    public final void onTrackRemoved(VideoTrack track) {
        CallController2 callController = this.this$0;
        // Kind 1 sends this track to onScreenTrack, under the same generation check.
        callController.handler.post(new VideoTrackUpdater(this.sessionId, callController, track, 1));
    }

    @Override
    public final void onTrackChanged(int peerIndex, VideoTrack track) {
        CallController2 callController = this.this$0;
        callController.handler.post(new VideoTrackUpdater2(this.sessionId, callController, peerIndex, track, 1));
    }

    @Override
    public final void onError(String reason) {
        CallController2 callController = this.this$0;
        // The reason text travels with the session id to DelayedTask kind 6.
        callController.handler.post(new DelayedTask(callController, this.sessionId, reason, 6));
    }
}
