/*
 * No-argument action that re-runs GifPanelKt.sendSearchQuery on ChatMemberLoader.INSTANCE. It
 * passes the captured session, flag and six pieces of state, and always passes false as the last
 * argument.
 */
package app.chat.ui3;

import androidx.compose.runtime.IntState;

import androidx.compose.runtime.MutableState;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final ChatSessionManager session;
    public final boolean flag;
    public final MutableState firstState;
    public final MutableState secondState;
    public final IntState intState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    /**
     * The states are forwarded in constructor order, with intState between secondState and
     * thirdState. Keep that order if either signature changes.
     */
    public ResetAction(final ChatSessionManager session, final boolean flag, final MutableState firstState, final MutableState secondState, final IntState intState, final MutableState thirdState, final MutableState fourthState, final MutableState fifthState) {
        this.session = session;
        this.flag = flag;
        this.firstState = firstState;
        this.secondState = secondState;
        this.intState = intState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        GifPanelKt.sendSearchQuery(ChatMemberLoader.INSTANCE, this.session, this.flag, this.firstState, this.secondState, this.intState, this.thirdState, this.fourthState, this.fifthState, false);
        return UnitValue.INSTANCE;
    }
}
