/*
 * No-argument action that writes to one captured MutableState, with the value chosen by variant.
 * Most variants store false. Variants 0, 3, 9, 18, 19, 20 and 28 store true, and variant 25 flips
 * the current value.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class FlagResetter implements Function0 {
    public final int variant;
    /**
     * For variant 25 this must hold a Boolean: the unboxing cast throws ClassCastException on
     * another type and NullPointerException on null. The other variants only write.
     */
    public final MutableState state;

    public FlagResetter(final MutableState state, final int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Values outside 0–28, including negatives, reach the default branch and store false.
        switch (this.variant) {
            case 0:
                this.state.setValue(true);
                break;
            case 1:
                this.state.setValue(false);
                break;
            case 2:
                this.state.setValue(false);
                break;
            case 3:
                this.state.setValue(true);
                break;
            case 4:
                this.state.setValue(false);
                break;
            case 5:
                this.state.setValue(false);
                break;
            case 6:
                this.state.setValue(false);
                break;
            case 7:
                this.state.setValue(false);
                break;
            case 8:
                this.state.setValue(false);
                break;
            case 9:
                this.state.setValue(true);
                break;
            case 10:
                this.state.setValue(false);
                break;
            case 11:
                this.state.setValue(false);
                break;
            case 12:
                this.state.setValue(false);
                break;
            case 13:
                this.state.setValue(false);
                break;
            case 14:
                this.state.setValue(false);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                this.state.setValue(false);
                break;
            case 17:
                this.state.setValue(false);
                break;
            case 18:
                this.state.setValue(true);
                break;
            case 19:
                this.state.setValue(true);
                break;
            case 20:
                this.state.setValue(true);
                break;
            case 21:
                this.state.setValue(false);
                break;
            case 22:
                this.state.setValue(false);
                break;
            case 23:
                this.state.setValue(false);
                break;
            case 24:
                this.state.setValue(false);
                break;
            case 25: {
                final MutableState state = this.state;
                // Toggle: false becomes true and true becomes false. Each call reads the current
                // value, so two calls in a row restore the original.
                state.setValue(!(Boolean)state.getValue());
                break;
            }
            case 26:
                this.state.setValue(false);
                break;
            case 27:
                this.state.setValue(false);
                break;
            case 28:
                this.state.setValue(true);
                break;
            default:
                this.state.setValue(false);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
