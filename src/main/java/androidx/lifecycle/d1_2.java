/*
 * Base class that owns a CloseableTagMap and releases everything in it through a(). b() is an
 * empty hook for subclasses.
 */
package androidx.lifecycle;

import java.util.Collection;
import java.util.Iterator;

import closeable.CloseableTagMap;

public abstract class d1_2 {
    public final CloseableTagMap a = new CloseableTagMap();

    public void b() {
    }

    // Closes every registered closeable the first time it is called.
    public final void a() {
        CloseableTagMap closeableTagMap = this.a;
        // isCleared is set before closing, so a second call returns at once.
        if (closeableTagMap != null && !closeableTagMap.isCleared) {
            closeableTagMap.isCleared = true;
            synchronized (closeableTagMap.lock) {
                // Keyed closeables are closed but left in their map. Unkeyed ones are closed and
                // then removed from the list.
                for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) closeableTagMap.keyedCloseables.values()) {
                    CloseableTagMap.closeQuietly(autoCloseable);
                }
                Iterator it = closeableTagMap.closeables.iterator();
                while (it.hasNext()) {
                    CloseableTagMap.closeQuietly((AutoCloseable) it.next());
                }
                closeableTagMap.closeables.clear();
            }
        }
    }
}
