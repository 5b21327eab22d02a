/*
 * A callback that runs onEnabled when enabled is true; otherwise it builds a SuspendBranch on the
 * captured pager state and passes it, with the captured coroutine scope, to sa.x_2.s.
 */
package app.theme;

import androidx.compose.foundation.pager.PagerState;
import app.ui.dynamic.SuspendBranch;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalAction implements Function0 {
    public final boolean enabled;
    public final Function0 onEnabled;
    public final CoroutineScope scope;
    public final PagerState state;

    public ConditionalAction(boolean z, Function0 function0, CoroutineScope coroutineScope, PagerState dynamicState) {
        this.enabled = z;
        this.onEnabled = function0;
        this.scope = coroutineScope;
        this.state = dynamicState;
    }

    @Override
    public final Object invoke() {
        boolean z = this.enabled;
        Function0 action = this.onEnabled;
        // enabled is a final field, so the branch taken is fixed at construction rather than
        // checked against live state.
        if (z) {
            action.invoke();
        } else {
            SuspendBranch branch = new SuspendBranch(this.state, null, 3);
            sa.x_2.s(this.scope, null, branch, 3);
        }
        return Unit.INSTANCE;
    }
}
