/*
 * Captures two booleans, a float and an ActionHandler so ComposableFunctions.renderSection can be
 * re-run later. invoke casts its first argument to Composer, ignores the second, and passes the
 * captured values in constructor order.
 */
package app.theme;

import actions.ActionHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {
    public final boolean $enabled;
    public final float $size;
    public final boolean $shape;
    public final ActionHandler $palette;

    public SectionRenderer(
            boolean enabled,
            float size,
            boolean shape,
            ActionHandler palette,
            int changed) {
        this.$enabled = enabled;
        this.$size = size;
        this.$shape = shape;
        this.$palette = palette;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags are rebuilt on each call from the fixed constant 3121, not from the changed
        // value the constructor received.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3121);
        ComposableFunctions.renderSection(
                $enabled,
                $size,
                $shape,
                $palette,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
