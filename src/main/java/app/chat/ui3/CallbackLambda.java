package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import widgets.ActionButtons;

public final class CallbackLambda implements ia.d_2 {
    // Selects which action and icon the button uses
    public final int kind;
    public final ChatSessionManager session;
    public final b2.l1_2 state;

    public CallbackLambda(ChatSessionManager session, b2.l1_2 state, int kind) {
        this.kind = kind;
        this.session = session;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        b2.o_2 composer = (b2.o_2) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    b2.v composerImpl = (b2.v) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object remembered = composerImpl.P();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 2);
                            composerImpl.m0(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.firstActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
            case 1:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    b2.v composerImpl = (b2.v) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object remembered = composerImpl.P();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 4);
                            composerImpl.m0(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.secondActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
            case 2:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    b2.v composerImpl = (b2.v) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object remembered = composerImpl.P();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 9);
                            composerImpl.m0(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.thirdActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
            case 3:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    b2.v composerImpl = (b2.v) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object remembered = composerImpl.P();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 3);
                            composerImpl.m0(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.fourthActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
            default:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    b2.v composerImpl = (b2.v) composer;
                    if (composerImpl.S(forceFlag, shouldCompose)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object remembered = composerImpl.P();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 11);
                            composerImpl.m0(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                PayloadCodec.signatureSpec151, composerImpl, 24576, 14);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
        }
    }
}
