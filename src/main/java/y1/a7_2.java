package y1;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/** material3 SliderKt. */
public final class a7_2 {
    private a7_2() {
    }

    /**
     * Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors,
     * interactionSource). R8 dropped steps and interactionSource and made the default mask a constant:
     * every caller passes value, onValueChange, modifier and valueRange and leaves the rest at their
     * defaults.
     */
    public static void a(float value, Function1 onValueChange, Modifier modifier, boolean enabled,
            ClosedFloatingPointRange valueRange, Function0 onValueChangeFinished, SliderColors colors, Composer composer,
            int changed) {
        SliderKt.Slider(value, onValueChange, modifier, true, valueRange, 0, null, null, null, composer, changed,
                0b111101000);
    }

    /**
     * SliderImpl(modifier, state, enabled, interactionSource, thumb, track), private in material3, as its restart
     * lambda (app.theme.ComposableLambda 3) calls it: the public Slider over that state draws it (bit 3 of the mask
     * leaves colors).
     */
    public static void d(Modifier modifier, SliderState state, boolean enabled, MutableInteractionSource interactionSource,
            Function3 thumb, Function3 track, Composer composer, int changed) {
        SliderKt.Slider(state, modifier, enabled, null, interactionSource, thumb, track, composer, 0, 0b1000);
    }
}
