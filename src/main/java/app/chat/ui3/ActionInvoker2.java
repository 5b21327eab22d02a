/*
 * Wraps one Helpers.MascotStatus call so it can run later as a two-argument function. On invoke,
 * the first argument is cast to a Composer and the stored state, session, two flags and modifier
 * are passed through. The second argument is ignored and Unit is returned.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;

import app.chat.task.ComposeRuntime;

import app.functions.Function2;

import app.lang.UnitValue;

import androidx.compose.ui.Modifier;

public final class ActionInvoker2 implements Function2 {
    public final int variant;
    public final UiState state;
    public final ChatSessionManager session;
    public final boolean first;
    public final boolean second;
    public final Modifier modifier;

    /**
     * The flags argument is not stored, so it has no effect on the later call.
     */
    public ActionInvoker2(final UiState state, final ChatSessionManager session, final boolean first, final boolean second, final Modifier modifier, final int flags, final int variant) {
        this.variant = variant;
        this.state = state;
        this.session = session;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0:
                // The changed-flags value comes from a fixed constant, not from any captured
                // field, and both branches make this same call.
                app.util.Helpers.MascotStatus(this.state, this.session, this.first, this.second, this.modifier, (Composer)o, ComposeRuntime.updateChangedFlags(9));
                break;
            default:
                app.util.Helpers.MascotStatus(this.state, this.session, this.first, this.second, this.modifier, (Composer)o, ComposeRuntime.updateChangedFlags(9));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
