package app.chat.ui3;

import app.chat.task.FrameCounter;
import app.chat.task.IntState;
import core.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {

    public final int variant;
    public final int bound;
    public final IntState count;

    public CounterAction(int i, IntState intState, int i2) {
        this.variant = i2;
        this.bound = i;
        this.count = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((FrameCounter) this.count).set(this.bound);
                return Unit.INSTANCE;
            case 1:
                ((FrameCounter) this.count).set(this.bound);
                return Unit.INSTANCE;
            case 2:
                FrameCounter frameCounter = (FrameCounter) this.count;
                if (frameCounter.get() > this.bound) {
                    frameCounter.set(frameCounter.get() - 1);
                }
                return Unit.INSTANCE;
            default:
                FrameCounter frameCounter2 = (FrameCounter) this.count;
                if (frameCounter2.get() < this.bound) {
                    frameCounter2.set(frameCounter2.get() + 1);
                }
                return Unit.INSTANCE;
        }
    }
}
