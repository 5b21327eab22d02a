package y1;

import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** material3 RadioButtonKt. */
public final class v5_2 {
    /** RadioStrokeWidth, in dp (private in the library). */
    public static final float c = 2.0f;

    private v5_2() {
    }

    /**
     * RadioButton(selected, onClick). R8 made the default mask a constant: every caller leaves
     * modifier, enabled, colors and interactionSource at their defaults, whatever it passes.
     */
    public static void a(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Object colors,
            Composer composer, int changed) {
        RadioButtonKt.RadioButton(selected, onClick, null, false, null, null, composer, changed, 0b111100);
    }
}
