package app.chat.ui3;

import app.call.CallPhase;
import app.call.CallPhase2;
import app.call.CallState;
import app.call.CallState2;
import kotlin.jvm.functions.Function0;

public final class PageContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects the body: 0 renders the call area, 1 delegates to CallComposables.PageContent
    public final int kind;
    public final Object model;
    public final ChatSessionManager session;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Object extra;

    public PageContentLambda(UiState uiState, ChatSessionManager session, boolean primaryFlag, boolean secondaryFlag,
            Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
        kind = 1;
        model = uiState;
        this.session = session;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        extra = fourthAction;
    }

    public PageContentLambda(CallState callState, Function0 firstAction, ChatSessionManager session,
            Function0 secondAction, CallState2 callState2, boolean primaryFlag, boolean secondaryFlag,
            Function0 thirdAction) {
        kind = 0;
        model = callState;
        this.firstAction = firstAction;
        this.session = session;
        this.secondAction = secondAction;
        extra = callState2;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    CallState callState = (CallState) model;
                    CallPhase2 phase = callState.getPhase();
                    CallState2 callState2 = (CallState2) extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean joined = true;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        CallPhase2 idle = CallPhase2.IDLE;
                        Function0 onBack = firstAction;
                        ChatSessionManager session = this.session;
                        Function0 action = secondAction;
                        if (phase == idle && callState.getErrorMessage() == null) {
                            if (callState2.getPhase() == CallPhase.IDLE && callState2.getError() == null) {
                                composerImpl.startReplaceGroup(1211749512);
                                boolean primary = primaryFlag;
                                boolean secondary = secondaryFlag;
                                CallComposables.IdleCallBar(primary || secondary, secondary, action, thirdAction,
                                        composerImpl, 0);
                                composerImpl.endReplaceGroup();
                            } else {
                                composerImpl.startReplaceGroup(1211746754);
                                CallComposables.CallStatusPanel(callState2, session.callInfo, action, onBack,
                                        composerImpl, 64);
                                composerImpl.endReplaceGroup();
                            }
                        } else {
                            composerImpl.startReplaceGroup(-1090823756);
                            if (phase != CallPhase2.JOINED) {
                                joined = false;
                            }
                            boolean callbackChanged = composerImpl.changed(onBack);
                            Object remembered = composerImpl.rememberedValue();
                            if (callbackChanged || remembered == b2.n_2.a) {
                                remembered = new FractionLambda(0, onBack);
                                composerImpl.updateRememberedValue(remembered);
                            }
                            ka.a_2.a(joined, (Function0) remembered, composerImpl, 0, 0);
                            CallComposables.ActiveCallPanel(callState, session.currentConversation().getTitle(),
                                    session.currentConversation(), action, composerImpl, 0);
                            composerImpl.endReplaceGroup();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
            default:
                {
                    UiState uiState = (UiState) model;
                    Function0 fourthAction = (Function0) extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b2.b_2.D(9);
                    CallComposables.PageContent(uiState, session, primaryFlag, secondaryFlag, firstAction,
                            secondAction, thirdAction, fourthAction, composer, flags);
                    return u9.q_2.a;
                }
        }
    }
}
