package r9;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Statics R8 merged into material3's IconButtonKt. */
public final class b0_2 {
    private b0_2() {
    }

    /**
     * IconButton in its compiled form: onClick, modifier, enabled, colors, content; R8 dropped
     * interactionSource, which every caller leaves at its default. The served IconButton also takes
     * a shape, left at its default (bit 5 of the mask).
     */
    public static void n(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Object content,
            Composer composer, int changed, int mask) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, null, (Function2) content, composer, changed, mask | 32);
    }
}
