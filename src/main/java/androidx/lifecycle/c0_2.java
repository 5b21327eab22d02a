/*
 * Wraps one g0_2 observer for a d0_2 and tracks whether the observer is active. Activity changes
 * adjust the owner's shared active count held in field c. When that count moves between zero and
 * non-zero, the owner's e() or f() hook fires. A newly active wrapper is then passed to the
 * owner's b() for dispatch.
 */
package androidx.lifecycle;

public final class c0_2 {
    public boolean b;
    public final d0_2 d;
    public int c;
    public final g0_2 a;

    public c0_2(d0_2 liveData, g0_2 observer) {
        this.d = liveData;
        this.c = -1;
        this.a = observer;
    }

    // Updates the owner's active count and reports transitions to and from zero.
    public final void a(boolean active) {
        // A repeated call with the same flag does nothing, so the shared count is never adjusted
        // twice for one wrapper.
        if (active != this.b) {
            this.b = active;
            int delta = active ? 1 : -1;
            d0_2 liveData = this.d;
            int previousCount = liveData.c;
            liveData.c = delta + previousCount;
            // The owner's flag d stops nested processing. If e() or f() changes the count again,
            // the running loop sees the new count and handles it instead of recursing.
            if (!liveData.d) {
                liveData.d = true;
                try {
                    while (true) {
                        int currentCount = liveData.c;
                        if (previousCount != currentCount) {
                            boolean becameActive = true;
                            // For example, going from 0 to 1 calls e(), going from 1 to 0 calls
                            // f(), and going from 1 to 2 calls neither.
                            boolean becameInactive = previousCount > 0 && currentCount == 0;
                            if (previousCount != 0 || currentCount <= 0) {
                                becameActive = false;
                            }
                            if (becameActive) {
                                liveData.e();
                            } else if (becameInactive) {
                                liveData.f();
                            }
                            previousCount = currentCount;
                        } else {
                            break;
                        }
                    }
                } finally {
                    liveData.d = false;
                }
            }
            if (this.b) {
                liveData.b(this);
            }
        }
    }
}
