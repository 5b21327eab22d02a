package app.call;

import android.media.MediaPlayer;

public final class SoundPlayer {

    public MediaPlayer mediaPlayer;

    public final void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            this.mediaPlayer = null;
            // Stop and release may throw on a player in a bad state; both are best effort.
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
        }
    }
}
