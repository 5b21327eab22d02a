package app.call;

import app.chat.task.FrameCounter;
import app.chat.task.IntState;
import ia.Function1;
import j4.PackedIntPair;
import u9.Unit;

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
                int code = (Integer) object;
                int frameCount = VideoWatchdogKt.NONE;
                ((FrameCounter) target).record(code);
                return result;
            }
            case 1: {
                int code = (Integer) object;
                int frameCount = VideoWatchdogKt.NONE;
                ((FrameCounter) target).record(code);
                return result;
            }
            default: {
                int code = (int) (((PackedIntPair) object).packedValue >> 32);
                ((FrameCounter) target).record(code);
                return result;
            }
        }
    }
}
