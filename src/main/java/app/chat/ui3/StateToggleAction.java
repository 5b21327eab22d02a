/*
 * Writes into one captured MutableState, chosen by $r8$classId, and returns Unit. Selectors 0 to
 * 28 each write a constant, either Boolean.TRUE, Boolean.FALSE or null, while any other value
 * flips the Boolean the state currently holds.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {

    public final int $r8$classId;
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // Selectors 0, 7, 8, 9, 10, 11, 17, 20, 24, 26 and 27 write true.
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                // Selectors 1 to 6, 12 to 15, 19, 21, 25 and 28 write false.
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                // Selectors 16, 18, 22 and 23 write null.
                this.state.setValue(null);
                return unit;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                this.state.setValue(null);
                return unit;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                this.state.setValue(null);
                return unit;
            case 23:
                this.state.setValue(null);
                return unit;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Reached by any selector outside 0 to 28, e.g. 29 or -1.
                MutableState mutableState = this.state;
                // Flips true to false and false to true. The cast and unboxing need a Boolean
                // already in the state: if 16, 18, 22 or 23 has just stored null in the same
                // state, this line throws NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
        }
    }
}
