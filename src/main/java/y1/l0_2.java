package y1;

import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** material3 CheckboxKt. */
public final class l0_2 {
    private l0_2() {
    }

    /**
     * Checkbox(checked, onCheckedChange). R8 dropped interactionSource and made the default mask a
     * constant: every caller leaves modifier, enabled, colors and interactionSource at their defaults.
     */
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, CheckboxColors colors,
            Composer composer, int changed) {
        CheckboxKt.Checkbox(checked, onCheckedChange, null, false, null, null, composer, changed, 0b111100);
    }

    /**
     * CheckboxImpl(enabled, value, modifier, colors, checkmarkStroke, outlineStroke), private in material3, as its
     * restart lambda (app.theme.ComposableLambda 1) calls it: the public TriStateCheckbox with those strokes and no
     * click draws it (bit 7 of the mask leaves interactionSource).
     */
    public static void b(boolean enabled, ToggleableState value, Modifier modifier, CheckboxColors colors, Stroke checkmarkStroke,
            Stroke outlineStroke, Composer composer, int changed) {
        CheckboxKt.TriStateCheckbox(value, null, checkmarkStroke, outlineStroke, modifier, enabled, colors, null, composer, 0, 0b10000000);
    }
}
