/*
 * Holds an insertion-ordered LinkedHashMap on a d1_2 subclass.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class a1_2 extends d1_2 {
    public final LinkedHashMap b = new LinkedHashMap();
    public a1_2() {
    }
}
