/*
 * Runnable posted to CallController2's handler that delivers a video track only while its session
 * is still current. Kind 0 passes the track to onLocalTrack and any other kind to onScreenTrack.
 */
package app.chat.ui3;

import org.webrtc.VideoTrack;

public final class VideoTrackUpdater implements Runnable {
    public final int $r8$classId;
    public final VideoTrack $track;
    public final int sessionId;
    public final CallController2 this$0;

    public VideoTrackUpdater(int sessionId, CallController2 session, VideoTrack track, int id) {
        this.$r8$classId = id;
        this.sessionId = sessionId;
        this.this$0 = session;
        this.$track = track;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // The generation is read when the task runs, not when it was posted. For example,
                // a task posted for generation 4 that runs after the controller moved to 5 does
                // nothing.
                int currentId = this.this$0.generation;
                int expectedId = this.sessionId;
                CallController2 owner = this.this$0;
                if (expectedId == currentId) {
                    // The current generation is passed along with the track; it equals the
                    // captured id, because this line runs only when the two match.
                    owner.onLocalTrack(currentId, this.$track);
                }
                break;
            default:
                int currentId2 = this.this$0.generation;
                int expectedId2 = this.sessionId;
                CallController2 owner2 = this.this$0;
                if (expectedId2 == currentId2) {
                    owner2.onScreenTrack(currentId2, this.$track);
                }
                break;
        }
    }
}
