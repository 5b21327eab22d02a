/*
 * Immutable pair of a Bitmap and a long timestamp, kept in public final fields and also returned
 * through plain getters.
 */
package app.chat.ui3;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public final Bitmap bitmap;
    public final long timestamp;

    public BitmapEntry(Bitmap bitmap, long timestamp) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
