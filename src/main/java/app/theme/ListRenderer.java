/*
 * Captures a list, an int and a callback so Compose can run a list render again later. invoke
 * casts its first argument to Composer and ignores the second. It calls
 * ComposableFunctions.renderList for kind 0, or renderListItems for any other kind, with the same
 * captured values.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRenderer implements Function2 {
    public final int kind;
    public final ArrayList $content;
    public final int $enabled;
    public final Function1 $shape;

    public ListRenderer(ArrayList content, int enabled, Function1 shape, int changed, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$enabled = enabled;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        switch (kind) {
            case 0:
                // updateChangedFlags(1) carries only the force bit, so the restarted call
                // recomposes instead of skipping, whatever changed value the constructor received.
                ComposableFunctions.renderList(
                        $content,
                        $enabled,
                        $shape,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                break;
            default:
                ComposableFunctions.renderListItems(
                        $content,
                        $enabled,
                        $shape,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
