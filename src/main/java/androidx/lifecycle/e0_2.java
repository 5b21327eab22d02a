/*
 * Wraps a ChangeCallback as a g0_2 observer tied to a d0_2. It forwards values only when the
 * owner's version g has changed, and a() removes it through the owner's d().
 */
package androidx.lifecycle;

import callback.ChangeCallback;

public final class e0_2 implements g0_2 {
    /**
     * Starts at -1 so the first call always forwards; a repeat at the same version is then
     * skipped.
     */
    public int M = -1;
    public final d0_2 s;
    public final ChangeCallback L;

    public e0_2(d0_2 liveData, ChangeCallback callback) {
        this.s = liveData;
        this.L = callback;
    }

    public final void a() {
        this.s.d(this);
    }

    // Forwards a value only once per version of the owner.
    @Override
    public final void f(Object obj) {
        int lastVersion = this.M;
        d0_2 liveData = this.s;
        int version = liveData.g;
        if (lastVersion != version) {
            this.M = version;
            this.L.onChanged(obj);
        }
    }
}
