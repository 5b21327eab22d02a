/*
 * Callbacks for an error message, for start and stop, and for a video track being added, removed
 * or changed at an index.
 */
package app.call;

import org.webrtc.VideoTrack;

public interface TrackEventListener {
   void onError(String message);

   void onStarted();

   void onStopped();

   void onTrackAdded(VideoTrack track);

   /**
    * Only onTrackRemoved has a default, an empty body.
    */
   default void onTrackRemoved(VideoTrack track) {
   }

   void onTrackChanged(int index, VideoTrack track);
}
