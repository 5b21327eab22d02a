/*
 * Zero-argument action that writes an integer state according to variant: variants 0 and 1 set it
 * to bound, variant 2 steps it down toward bound, and any other variant steps it up toward bound.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.IntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {

    public final int variant;
    public final int bound;
    public final IntState count;

    /**
     * Arguments come as bound, state, variant, not in field order, and the state must be a
     * MutableIntState or invoke fails its cast.
     */
    public CounterAction(int i, IntState intState, int i2) {
        this.variant = i2;
        this.bound = i;
        this.count = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableIntState) this.count).setIntValue(this.bound);
                return Unit.INSTANCE;
            case 1:
                ((MutableIntState) this.count).setIntValue(this.bound);
                return Unit.INSTANCE;
            case 2:
                MutableIntState frameCounter = (MutableIntState) this.count;
                // With bound 3 and count 5, successive calls give 4, then 3, then stay at 3; a
                // count already at or below bound is left alone.
                if (frameCounter.getIntValue() > this.bound) {
                    frameCounter.setIntValue(frameCounter.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            default:
                MutableIntState frameCounter2 = (MutableIntState) this.count;
                if (frameCounter2.getIntValue() < this.bound) {
                    frameCounter2.setIntValue(frameCounter2.getIntValue() + 1);
                }
                return Unit.INSTANCE;
        }
    }
}
