/*
 * No-argument action that passes the view state's current account to a two-argument callback,
 * together with false for variant 0 or true for any other variant.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function2;
import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class StringFlagAction implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final ChatViewState viewState;

    public StringFlagAction(final Function2 callback, final ChatViewState viewState, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getAccount is read at invoke time, not at construction, so the callback gets the
                // account that is current when the action runs.
                this.callback.invoke((Object)this.viewState.getAccount(), (Object)false);
                break;
            default:
                this.callback.invoke((Object)this.viewState.getAccount(), (Object)true);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
