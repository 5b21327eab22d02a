package app.chat.ui3;

public final class TwoIntLambda implements kotlin.jvm.functions.Function2 {
    public final int firstValue;
    public final int secondValue;

    public TwoIntLambda(int firstValue, int secondValue, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = b2.b_2.D(7);
        app.util.Helpers.ValueRow(firstValue, secondValue, composer, flags);
        return u9.q_2.a;
    }
}
