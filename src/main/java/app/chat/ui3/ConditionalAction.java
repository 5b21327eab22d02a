/*
 * Function0 wrapper whose behaviour around $action and a MutableState is chosen by $r8$classId.
 * Ids 0, 2 and 3 run the action only while the state reads false, acting as a guard. Ids 1 and any
 * value outside 0 to 4 set the state to false first and then run the action. Id 4 sets the state
 * to null before running it.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ConditionalAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 $action;
    public final /* synthetic */ MutableState $state;

    public /* synthetic */ ConditionalAction(Function0 function0, MutableState mutableState, int i10) {
        this.$r8$classId = i10;
        this.$action = function0;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The state must hold a non-null Boolean. A null value would fail on booleanValue,
                // and the action would not run.
                if (!((Boolean) this.$state.getValue()).booleanValue()) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // The state is written before the action runs, so the action already sees false.
                this.$state.setValue(Boolean.FALSE);
                this.$action.invoke();
                return Unit.INSTANCE;
            case 2:
                if (!((Boolean) this.$state.getValue()).booleanValue()) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!((Boolean) this.$state.getValue()).booleanValue()) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(null);
                this.$action.invoke();
                return Unit.INSTANCE;
            default:
                this.$state.setValue(Boolean.FALSE);
                this.$action.invoke();
                return Unit.INSTANCE;
        }
    }
}
