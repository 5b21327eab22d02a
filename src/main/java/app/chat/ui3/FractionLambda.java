package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class FractionLambda implements Function0 {
    // Kinds 0-3 just run the action; any other kind clamps its numeric result to [0, 1]
    public final int kind;
    public final Function0 action;

    public FractionLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    action.invoke();
                    break;
                }
            case 1:
                {
                    action.invoke();
                    break;
                }
            case 2:
                {
                    action.invoke();
                    break;
                }
            case 3:
                {
                    action.invoke();
                    break;
                }
            default:
                {
                    float value = ((Number) action.invoke()).floatValue();
                    if (value < 0.0F) {
                        value = 0.0F;
                    }
                    return value > 1.0F ? 1.0F : value;
                }
        }
        return u9.q_2.a;
    }
}
