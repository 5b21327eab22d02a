package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    public final int variant;
    public final b2.l1_2 state;

    public ClearStateAction(b2.l1_2 mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        u9.q_2 unit = u9.q_2.a;
        b2.l1_2 mutableState = this.state;
        switch (variant) {
            case 0: {
                b2.l3_2 brushFactory = CallComposables.brushFactory;
                mutableState.setValue(null);
                return unit;
            }
            default: {
                b2.l3_2 brushFactory = CallComposables.brushFactory;
                mutableState.setValue(null);
                return unit;
            }
        }
    }
}
