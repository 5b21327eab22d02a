package app.chat.ui3;

import app.chat.task.MutableState;
import core.Unit;
import errors.IllegalStateError;
import input.StateValue;
import kotlin.jvm.functions.Function0;
import logging.Logger2;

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
                this.state.setValue(new WallpaperKey(ContactKind.PHOTO, null, 20, 0, 10));
                return Unit.INSTANCE;
            case 3:
                return (Boolean) this.state.getValue();
            case 4:
                return (Boolean) this.state.getValue();
            case 5:
                StateValue value = (StateValue) this.state.getValue();
                if (value != null) {
                    return value;
                }
                Logger2.log("Required value was null.");
                throw new IllegalStateError();
            case 6:
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return (StateValue) this.state.getValue();
        }
    }
}
