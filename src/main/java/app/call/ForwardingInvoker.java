/*
 * Function object that writes an integer into a Compose int state and returns Unit. The variant is
 * chosen at construction. Variants 0 and 1 store the incoming Integer directly; any other variant
 * expects an IntSize and stores its width.
 */
package app.call;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.IntState;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;

public final class ForwardingInvoker implements Function1 {
    public final int variant;
    public final IntState target;

    public ForwardingInvoker(IntState target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // ia.Function1
    public final Object invoke(Object object) {
        int variant = this.variant;
        Unit result = Unit.INSTANCE;
        IntState target = this.target;
        switch (variant) {
            case 0: {
                // The argument must be an Integer and the target a MutableIntState, or the casts
                // throw ClassCastException.
                int code = (Integer) object;
                int frameCount = VideoWatchdogKt.NONE;
                ((MutableIntState) target).setIntValue(code);
                return result;
            }
            case 1: {
                int code = (Integer) object;
                int frameCount = VideoWatchdogKt.NONE;
                ((MutableIntState) target).setIntValue(code);
                return result;
            }
            default: {
                // IntSize packs the width into the upper 32 bits, so shifting right by 32 extracts
                // it; for example, 1080x1920 gives 1080.
                int code = (int) (((IntSize) object).getPackedValue() >> 32);
                ((MutableIntState) target).setIntValue(code);
                return result;
            }
        }
    }
}
