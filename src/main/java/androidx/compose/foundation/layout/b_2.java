package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * BoxScopeInstance (internal in foundation-layout, reached from Java as Weights reaches the weight
 * element). R8 made the receiver of its members the Modifier companion: `a(alignment)` is
 * Modifier.align(alignment) and `b()` Modifier.matchParentSize() in a Box.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public Modifier a(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
