package y1;

import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 ChipKt. */
public final class y0_2 {
    private y0_2() {
    }

    /**
     * SuggestionChip(onClick, label, modifier, enabled, icon, shape, colors, elevation, border,
     * interactionSource). R8 dropped border and interactionSource and made the default mask a
     * constant: every caller leaves all but onClick and label at their defaults.
     */
    public static void b(Function0 onClick, Object label, Modifier modifier, boolean enabled, Object icon, Shape shape,
            ChipColors colors, ChipElevation elevation, Composer composer, int changed) {
        ChipKt.SuggestionChip(onClick, (Function2) label, null, false, null, null, null, null, null, null, composer, changed,
                0b1111111100);
    }

    /**
     * FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors,
     * elevation, border, interactionSource). R8 dropped elevation, border and interactionSource and
     * made the default mask a constant: every caller leaves all but selected, onClick and label at
     * their defaults.
     */
    public static void e(boolean selected, Function0 onClick, Object label, Modifier modifier, boolean enabled,
            Object leadingIcon, Object trailingIcon, Shape shape, SelectableChipColors colors, Composer composer, int changed) {
        ChipKt.FilterChip(selected, onClick, (Function2) label, null, false, null, null, null, null, null, null, null, composer,
                changed, 0, 0b111111111000);
    }
}
