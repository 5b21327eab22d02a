/*
 * No-argument action that writes a fixed value into one captured MutableState, picked by variant.
 * Depending on the case it stores true, false, null or the number 2, or it flips a Boolean.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class StateSetter2 implements Function0 {
    public final int variant;
    /**
     * Nothing here checks the state's held type. A state paired with variant 5 receives an
     * Integer, and one paired with 8, 10, 13 or 19 receives null.
     */
    public final MutableState state;

    public StateSetter2(final MutableState state, final int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 1:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 2:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 3:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 4:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 5:
                // Autoboxes to Integer 2, the only case that writes a number.
                this.state.setValue(2);
                return UnitValue.INSTANCE;
            case 6:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 7:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 8:
                // Clears the state to null. Variants 10, 13 and 19 do the same.
                this.state.setValue((Object)null);
                return UnitValue.INSTANCE;
            case 9:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 10:
                this.state.setValue((Object)null);
                return UnitValue.INSTANCE;
            case 11:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 12:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 13:
                this.state.setValue((Object)null);
                return UnitValue.INSTANCE;
            case 14:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 15:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 16:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 17:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 18:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 19:
                this.state.setValue((Object)null);
                return UnitValue.INSTANCE;
            case 20:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 21:
                this.state.setValue(true);
                // Unlike every other case, this returns Boolean true rather than Unit, so a caller
                // reading the result of this variant sees true.
                return true;
            case 22:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 23:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 24:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 25:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
            case 26:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            case 27: {
                final MutableState state = this.state;
                // Flips a Boolean state. A null or non-Boolean value throws at the cast before any
                // write, which leaves the state unchanged.
                state.setValue(!(Boolean)state.getValue());
                return UnitValue.INSTANCE;
            }
            case 28:
                this.state.setValue(true);
                return UnitValue.INSTANCE;
            // Values above 28, and negative values, store false.
            default:
                this.state.setValue(false);
                return UnitValue.INSTANCE;
        }
    }
}
