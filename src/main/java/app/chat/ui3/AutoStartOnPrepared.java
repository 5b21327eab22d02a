/*
 * Starts playback on a MediaPlayer as soon as it finishes preparing.
 */
package app.chat.ui3;

import android.media.MediaPlayer;

public final class AutoStartOnPrepared implements MediaPlayer.OnPreparedListener {
   @Override
   public final void onPrepared(MediaPlayer player) {
      player.start();
   }
}
