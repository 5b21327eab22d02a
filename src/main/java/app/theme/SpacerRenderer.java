/*
 * Captures a float, an int, an ActionHandler and the caller's changed flags so
 * ComposableFunctions.renderSpacer can be re-run. Unlike the fixed-constant renderers, it keeps
 * those flags and adds only the force bit.
 */
package app.theme;

import actions.ActionHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerRenderer implements Function2 {
    public final float $modifier;
    public final int $spacingDp;
    public final ActionHandler $palette;
    public final int $changed;

    public SpacerRenderer(float modifier, int spacingDp, ActionHandler palette, int changed) {
        this.$modifier = modifier;
        this.$spacingDp = spacingDp;
        this.$palette = palette;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // OR-ing in 1 sets the force bit. A captured $changed of 6 becomes 7 before conversion,
        // while an odd value such as 7 stays the same.
        int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        ComposableFunctions.renderSpacer(
                $modifier, $spacingDp,
                $palette, composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
