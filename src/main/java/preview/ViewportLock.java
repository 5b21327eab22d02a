package preview;

import android.graphics.Rect;

/** The camera sensor's active area, read and written under this object's monitor. */
public final class ViewportLock {
    public Rect viewportRect;
}
