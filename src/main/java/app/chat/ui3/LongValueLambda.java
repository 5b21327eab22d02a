/*
 * Composable content lambda that passes its captured long to CallComposables.dateHeader with the
 * incoming Composer. The flags handed on are b2.b_2.D(1), whatever int invoke receives.
 */
package app.chat.ui3;

public final class LongValueLambda implements kotlin.jvm.functions.Function2 {
    public final long epochMillis;

    public LongValueLambda(long j, int i) {
        this.epochMillis = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = b2.b_2.D(1);
        CallComposables.dateHeader(this.epochMillis, composer, changedFlags);
        return u9.q_2.a;
    }
}
