package y1;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Statics R8 merged into material3's ButtonKt (with DividerKt and MaterialTheme's accessors). */
public final class x5_2 {
    private x5_2() {
    }

    /**
     * Button in its compiled form; R8 dropped interactionSource, which every caller leaves at its
     * default (bit 8 of the mask).
     */
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Object content,
            Composer composer, int changed, int mask) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, (Function3) content,
                composer, changed, mask);
    }

    /**
     * OutlinedButton in its compiled form; R8 dropped contentPadding and interactionSource, which
     * every caller leaves at their defaults (bits 7 and 8 of the mask). The callers use it as the
     * secondary button beside Button (b), for pickers' field buttons and for steppers.
     */
    public static void g(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, Object content, Composer composer, int changed, int mask) {
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, null, null, (Function3) content,
                composer, changed, mask);
    }

    /** Snackbar(snackbarData, modifier): the scaffold's snackbar host shows a message with it (b2.x_2 kind 16). */
    public static void h(SnackbarData data, Modifier modifier, Object unused, Composer composer, int changed) {
        Material3Kt.snackbar(data, modifier, composer);
    }

    /**
     * VerticalDivider(modifier, thickness, color): the divider between two panes of a Row. R8 made
     * the default mask a constant: every caller leaves modifier and thickness at their defaults.
     */
    public static void j(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        Material3Kt.verticalDivider(color, composer);
    }

    /** MaterialTheme.typography. */
    public static Typography l(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 0);
    }

    /** b, under the name the readable rewrites call on their Buttons holder. */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Object content,
            Composer composer, int changed, int mask) {
        b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, mask);
    }

    /**
     * Button in the compiled form CallViewCallback and MemberRowLambda call: R8 dropped contentPadding and
     * interactionSource, which those callers leave at their defaults (bits 7 and 8 of the mask).
     */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, Object content, Composer composer, int changed, int mask) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, null, null, (Function3) content,
                composer, changed, mask);
    }

    /** HorizontalDivider(modifier, thickness, color), under the name the readable rewrites call on Dividers. */
    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int mask) {
        Material3Kt.horizontalDivider(modifier, thickness, color, composer, mask);
    }

    /** MaterialTheme.colorScheme. */
    public static ColorScheme k(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }

    /**
     * IconButtonImpl(modifier, onClick, enabled, shape, colors, content), private in material3 (R8 dropped its
     * interactionSource), as its restart lambda (app.theme.ComposableLambda 2) calls it: the public IconButton with
     * that shape draws it (bit 4 of the mask leaves interactionSource).
     */
    public static void f(Modifier modifier, Function0 onClick, boolean enabled, Shape shape, IconButtonColors colors,
            kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, shape, content, composer, 0, 0b10000);
    }
}
