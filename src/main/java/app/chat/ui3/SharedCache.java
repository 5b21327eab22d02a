/*
 * Static holder sharing one BoundedLruMap, a pending HashSet and a volatile ResourceDecodeFunction
 * handler across all callers.
 */
package app.chat.ui3;

import java.util.HashSet;

public final class SharedCache {
    public static final SharedCache INSTANCE = new SharedCache();
    public static final BoundedLruMap cache = new BoundedLruMap(64, 0.75f, true, 1);
    public static final HashSet pending = new HashSet();
    public static volatile ResourceDecodeFunction handler;
}
