package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Statics R8 merged into material3's SwitchKt. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Switch in its compiled form: checked, onCheckedChange, modifier, enabled, colors; R8 dropped
     * thumbContent and interactionSource, which every caller leaves at their defaults.
     */
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, SwitchColors colors,
            Composer composer, int changed, int mask) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, null, enabled, colors, null, composer, changed, mask);
    }
}
