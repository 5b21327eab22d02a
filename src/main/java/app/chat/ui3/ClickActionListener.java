/*
 * Click listener whose behaviour depends on the kind. Kind 0 toggles a MediaPlayer between paused
 * and playing, and any other kind runs a stored no-argument function.
 */
package app.chat.ui3;

import android.media.MediaPlayer;
import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements android.view.View.OnClickListener {
    public final int $r8$classId;
    public final Object $action;

    public ClickActionListener(int id, Object action) {
        this.$r8$classId = id;
        this.$action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MediaPlayer mp = (MediaPlayer) this.$action;
                // A MediaPlayer in the wrong state throws IllegalStateException. Any such
                // exception is swallowed, so the click then does nothing.
                try {
                    if (mp.isPlaying()) {
                        mp.pause();
                    } else {
                        mp.start();
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                ((Function0) this.$action).invoke();
                break;
        }
    }
}
