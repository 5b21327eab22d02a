/*
 * Scroll hook that calls GroupStore.clear on the focus manager before a scroll whose first
 * argument is 1 and whose low 32 bits, read as a float, are non-zero.
 */
package app.chat.ui3;

import androidx.compose.ui.focus.FocusManager;
import app.group.GroupStore;

import app.scroll.ScrollConnection;

public final class DragListener implements ScrollConnection {
    public final FocusManager owner;

    public DragListener(final FocusManager owner) {
        this.owner = owner;
    }

    @Override
    public final long preScroll(final int n, final long n2) {
        if (n == 1 && Float.intBitsToFloat((int)n2) != 0.0f) {
            GroupStore.clear(this.owner);
        }
        // Returning 0 reports that none of the scroll was consumed.
        return 0L;
    }
}
