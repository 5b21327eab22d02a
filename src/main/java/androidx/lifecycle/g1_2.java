/*
 * Holds a LinkedHashMap whose iteration order is chosen at construction.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class g1_2 {
    public final LinkedHashMap a;

    public g1_2(int i) {
        // An argument of 1 selects access order, where entries move to the end when read; any
        // other value keeps insertion order.
        switch (i) {
            case 1:
                // Access-ordered map.
                this.a = new LinkedHashMap(0, 0.75f, true);
                return;
            default:
                this.a = new LinkedHashMap();
                return;
        }
    }
}
