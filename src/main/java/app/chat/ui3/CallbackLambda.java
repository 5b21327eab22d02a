package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import widgets.ActionButtons;

public final class CallbackLambda implements kotlin.jvm.functions.Function2 {
    // Selects which action and icon the button uses
    public final int kind;
    public final ChatSessionManager session;
    public final androidx.compose.runtime.MutableState state;

    public CallbackLambda(ChatSessionManager session, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.session = session;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 2);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.firstActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
            case 1:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 4);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.secondActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
            case 2:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 9);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.thirdActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
            case 3:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 3);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.fourthActionIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
            default:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        ChatSessionManager session = this.session;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == b2.n_2.a) {
                            remembered = new PinActionLambda(session, state, 11);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                PayloadCodec.signatureSpec151, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
        }
    }
}
