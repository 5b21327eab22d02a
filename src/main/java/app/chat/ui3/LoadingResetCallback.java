/*
 * Function1 that takes a Boolean result, sets the captured MutableState back to false, and then
 * runs the Function0 callback only when the result was true. Every class id, including any value
 * above 5 that reaches the default case, performs exactly these steps. Choosing a different id
 * therefore never changes the behaviour.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LoadingResetCallback implements Function1 {
    /**
     * Selects a case in invoke. Each case runs the same steps.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 $callback;
    public final /* synthetic */ MutableState $state;

    public /* synthetic */ LoadingResetCallback(Function0 function0, MutableState mutableState, int i10) {
        this.$r8$classId = i10;
        this.$callback = function0;
        this.$state = mutableState;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The argument must be a non-null Boolean. Anything else fails the cast or the
                // unboxing before the state is touched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The state is reset before the callback runs, so the callback already sees false.
                // For example, invoke(false) only clears the state, while invoke(true) clears it
                // and then calls $callback.
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue2) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue3) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue4) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue5) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue6) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                this.$state.setValue(Boolean.FALSE);
                if (booleanValue7) {
                    this.$callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
