/*
 * Captures a Modifier and a boolean so a button render can be restarted by Compose. Kinds 0, 1 and
 * 2 call ButtonComposables.renderButton, and any other kind calls ListBuilder.renderButton. Both
 * take the flags first and the composer second. The three-argument constructor fixes kind at 3, so
 * it routes to ListBuilder. The four-argument one takes kind explicitly, with the boolean before
 * the Modifier.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import buttons.ButtonComposables;
import common.ListBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelRenderer implements Function2 {
    public final int kind;
    public final Modifier $shape;
    public final boolean $enabled;

    public PanelRenderer(Modifier shape, boolean enabled, int changed) {
        this.kind = 3;
        this.$shape = shape;
        this.$enabled = enabled;
    }

    public PanelRenderer(boolean enabled, Modifier shape, int changed, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        switch (kind) {
            case 0:
                // Flags come from the force bit 1 on every call, so each restart recomposes rather
                // than skipping.
                ButtonComposables.renderButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, $shape, $enabled);
                break;
            case 1:
                ButtonComposables.renderButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, $shape, $enabled);
                break;
            case 2:
                ButtonComposables.renderButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, $shape, $enabled);
                break;
            default:
                ListBuilder.renderButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, $shape, $enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
