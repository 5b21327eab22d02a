/*
 * When playback completes, releases the owning sound player and then runs the completion callback.
 */
package app.call;

import android.media.MediaPlayer;

import app.chat.ui3.StateSetter2;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer owner;
    public final StateSetter2 onCompleted;

    public MediaCompletionListener(SoundPlayer owner, StateSetter2 onCompleted) {
        this.owner = owner;
        this.onCompleted = onCompleted;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The release happens first, so the callback runs after the player has been freed.
        this.owner.release();
        this.onCompleted.invoke();
    }
}
