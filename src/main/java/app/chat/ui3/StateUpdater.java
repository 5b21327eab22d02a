/*
 * Zero-argument callback over one MutableState whose variant picks a write or a read: 0 sets true,
 * 1 clears to null, 2 sets a default PHOTO Wallpaper, 6 flips a Boolean, 3 and 4 return the value
 * as a Boolean, 5 returns it or fails, and any other variant returns it as is.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(new Wallpaper(ThemeType.PHOTO, "", 20, 0));
                return Unit.INSTANCE;
            case 3:
                return (Boolean) this.state.getValue();
            case 4:
                return (Boolean) this.state.getValue();
            case 5:
                Object value = this.state.getValue();
                if (value != null) {
                    return value;
                }
                // A null value in variant 5 throws IllegalStateException rather than handing null
                // to the caller.
                throw new IllegalStateException("Required value was null.");
            case 6:
                MutableState mutableState = this.state;
                // Needs a non-null Boolean in the state, since a null fails on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return this.state.getValue();
        }
    }
}
