/*
 * No-argument callback that sets a captured Compose MutableState to null and returns Unit. The
 * variant 0 branch and the default branch make the same write, so the variant given to the
 * constructor does not change what happens.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public ClearStateAction(androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = u9.q_2.a;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
                // Writing null to the MutableState makes any composition that reads this state
                // recompose.
                mutableState.setValue(null);
                return unit;
            }
            default: {
                androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
                mutableState.setValue(null);
                return unit;
            }
        }
    }
}
