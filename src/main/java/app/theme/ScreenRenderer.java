/*
 * Wraps ComposableFunctions.renderScreen or renderScreenAlt, with a captured ScreenState and
 * boolean, as a Compose function of a Composer and an Integer. Kind 0 calls renderScreen with
 * forced flags, and any kind outside 0 to 4 calls renderScreenAlt with forced flags. Kinds 1 to 4
 * read changed bits from the second argument and either render with flags 0 or skip the group.
 * Kinds 1 and 3 call renderScreen, while kinds 2 and 4 call renderScreenAlt.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final int kind;
    public final ScreenState $palette;
    public final boolean $enabled;

    /**
     * Both constructors set the same three fields and take kind last. The second one also accepts
     * a changed value before kind.
     */
    public ScreenRenderer(ScreenState screenState, boolean enabled, int kind) {
        this.kind = kind;
        this.$palette = screenState;
        this.$enabled = enabled;
    }

    public ScreenRenderer(ScreenState screenState, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.$palette = screenState;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The cast runs for every kind, so a non-Integer second argument throws
        // ClassCastException. Kinds 1 to 4 also unbox it, so a null fails there.
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0:
                ComposableFunctions.renderScreen(
                        $palette,
                        $enabled,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                break;
            case 1: {
                int changed = integer;
                // With changed 2, (2 & 3) is 2, so shouldRun is false and flags is 0, which leaves
                // the skip choice to the composer. With changed 3, shouldRun is true and flags is
                // 1.
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    ComposableFunctions.renderScreen($palette, $enabled, composerImpl, 0);
                } else {
                    // This leaves the group's previously composed content in place and moves the
                    // composer past it.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = integer;
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    ComposableFunctions.renderScreenAlt($palette, $enabled, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = integer;
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    ComposableFunctions.renderScreen($palette, $enabled, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = integer;
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRun, flags)) {
                    ComposableFunctions.renderScreenAlt($palette, $enabled, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                ComposableFunctions.renderScreenAlt(
                        $palette,
                        $enabled,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
