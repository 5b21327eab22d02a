package y1;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 AndroidMenu_androidKt: DropdownMenu and DropdownMenuItem. */
public final class r_2 {
    private r_2() {
    }

    /**
     * DropdownMenu(expanded, onDismissRequest, ..., content). R8 dropped the border and made the
     * default mask a constant: every caller leaves modifier, offset, scroll state, properties, shape,
     * colour and elevations at their defaults.
     */
    public static void a(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation, Object content,
            Composer composer, int changed) {
        Material3Kt.dropdownMenu(expanded, onDismissRequest, content, composer);
    }

    /** a, under the name ChatItemContent calls on Menus. */
    public static void dropdownMenu(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation, Object content,
            Composer composer, int changed) {
        a(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation,
                shadowElevation, content, composer, changed);
    }

    /**
     * DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
     * contentPadding, interactionSource) in its compiled form; R8 dropped trailingIcon and
     * interactionSource, which every caller leaves at their defaults (bits 4 and 8 of the mask).
     */
    public static void b(Object text, Function0 onClick, Modifier modifier, Object leadingIcon, boolean enabled,
            MenuItemColors colors, PaddingValues contentPadding, Composer composer, int changed, int mask) {
        AndroidMenu_androidKt.DropdownMenuItem((Function2) text, onClick, modifier, (Function2) leadingIcon, null, enabled,
                colors, contentPadding, null, composer, changed, mask);
    }

    /** b, under the name a readable rewrite calls on DropdownMenus. */
    public static void menuItem(Object text, Function0 onClick, Modifier modifier, Object leadingIcon, boolean enabled,
            MenuItemColors colors, PaddingValues contentPadding, Composer composer, int changed, int mask) {
        b(text, onClick, modifier, leadingIcon, enabled, colors, contentPadding, composer, changed, mask);
    }
}
