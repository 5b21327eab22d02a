package app.chat.ui3;

import app.chat.task.Composer;

import app.chat.task.ComposeRuntime;

import app.functions.Function2;

import app.lang.UnitValue;

import app.layout.Modifier;

public final class ActionInvoker2 implements Function2 {
    public final int variant;
    public final UiState state;
    public final ChatSessionManager session;
    public final boolean first;
    public final boolean second;
    public final Modifier modifier;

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
                CallHelpers.MascotStatus(this.state, this.session, this.first, this.second, this.modifier, (Composer)o, ComposeRuntime.updateChangedFlags(9));
                break;
            default:
                CallHelpers.MascotStatus(this.state, this.session, this.first, this.second, this.modifier, (Composer)o, ComposeRuntime.updateChangedFlags(9));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
