/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into final
 * fields, so later code reads plain values instead of the event. toString renders those four
 * fields for logging.
 */
package app.cydeno;

import android.window.BackEvent;

import app.util.CoroutineHandler;

import app.util.Helpers;

public final class BackEventSnapshot {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Each value is read through a CoroutineHandler accessor, and the fields are assigned only
     * after all four reads have run.
     */
    public BackEventSnapshot(BackEvent event) {
        float x = CoroutineHandler.getTouchX(event);
        float y = CoroutineHandler.getTouchY(event);
        float progress = CoroutineHandler.getProgress(event);
        int swipeEdge = CoroutineHandler.getSwipeEdge(event);
        this.touchX = x;
        this.touchY = y;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        // Helpers.appendIntChar is given the swipe edge and the closing brace, and supplies the
        // returned string.
        return Helpers.appendIntChar(builder, this.swipeEdge, '}');
    }
}
