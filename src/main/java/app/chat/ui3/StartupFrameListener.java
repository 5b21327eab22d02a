/*
 * Pre-draw listener that, on the first frame it sees, detaches itself and records startup timings
 * to CallDebugLog.
 */
package app.chat.ui3;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

import com.lanledor.chat.app.AppActivity;

public final class StartupFrameListener implements ViewTreeObserver.OnPreDrawListener {
    public final AppActivity activity;
    public final long created;

    public StartupFrameListener(AppActivity activity, long created) {
        this.activity = activity;
        this.created = created;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first, so later frames do not reach this method.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        // The static flag is cleared on first use, so the process-start timing is recorded at most
        // once while it stays false.
        if (AppActivity.sEnabled) {
            AppActivity.sEnabled = false;
            long fromProcess = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
            // Kept only under 60 000 ms since process start: 1 800 ms is recorded, 90 000 ms is
            // not.
            if (fromProcess < 60_000) {
                boolean dropping;
                // dropCount is read under CallDebugLog.lock; a value above zero skips the process
                // timing.
                synchronized (CallDebugLog.lock) {
                    dropping = CallDebugLog.dropCount > 0;
                }
                if (!dropping) {
                    CallDebugLog.recordTiming(fromProcess, "arranque: proceso → primer cuadro");
                }
            }
        }
        // Recorded each time the listener fires, measured from the created timestamp given by the
        // caller.
        CallDebugLog.recordTiming(SystemClock.elapsedRealtime() - created, "arranque: onCreate → primer cuadro");
        return true;
    }
}
