/*
 * On a media player error, releases the owning sound player and then runs the error callback.
 */
package app.call;

import android.media.MediaPlayer;

import app.chat.ui3.StateSetter2;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final SoundPlayer owner;
    public final StateSetter2 onError;

    public MediaErrorListener(SoundPlayer owner, StateSetter2 onError) {
        this.owner = owner;
        this.onError = onError;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.owner.release();
        this.onError.invoke();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not invoked afterwards.
        return true;
    }
}
