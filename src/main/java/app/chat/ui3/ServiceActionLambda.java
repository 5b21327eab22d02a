package app.chat.ui3;

import android.content.Context;
import android.content.Intent;

import com.lanledor.chat.app.CallService;
import com.lanledor.chat.kids.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import widgets.ActionButtons;

public final class ServiceActionLambda implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body runs
    public final int kind;
    public final ChatSessionManager session;

    public ServiceActionLambda(int kind, ChatSessionManager session) {
        this.kind = kind;
        this.session = session;
    }

    public ServiceActionLambda(ChatSessionManager session, int changed, int kind) {
        this.kind = kind;
        this.session = session;
    }

    public ServiceActionLambda(ChatScreen screen, ChatSessionManager session, int changed) {
        kind = 2;
        this.session = session;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object empty = b2.n_2.a;
        kotlin.Unit unit = u9.q_2.a;
        ChatSessionManager session = this.session;
        switch (kind) {
            case 0:
                {
                    // Starts or stops the foreground call service
                    boolean start = (Boolean) first;
                    boolean shareScreen = (Boolean) second;
                    Context context = session.context;
                    try {
                        if (start) {
                            Intent intent = new Intent(context, CallService.class).putExtra("video", true)
                                    .putExtra("screen", shareScreen);
                            Object[] args = new Object[0];
                            context.startForegroundService(intent.putExtra("title",
                                    AppText.getString(R.string.mt_reunion, Arrays.copyOf(args, 0))));
                        } else {
                            context.stopService(new Intent(context, CallService.class));
                        }
                    } catch (Exception e) {
                        CallDebugLog.INSTANCE.log("servicio de reunión: " + e.getClass().getSimpleName());
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    int changed = (Integer) second;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == empty) {
                            remembered = new ChatEngineTask(22, session);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.meetingIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    ((Integer) second).getClass();
                    CallComposables.SessionScreen(null, session, composer, b2.b_2.D(9));
                    return unit;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    ((Integer) second).getClass();
                    CallComposables.SessionBar(session, composer, b2.b_2.D(1));
                    return unit;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    int changed = (Integer) second;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == empty) {
                            remembered = new ChatEngineTask(11, session);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                MenuItemKeys.meetingOptionsIcon, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    int changed = (Integer) second;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object remembered = composerImpl.rememberedValue();
                        if (sessionChanged || remembered == empty) {
                            remembered = new ScopedAction(9, session);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ActionButtons.ActionIconButton((Function0) remembered, null, false, null,
                                PayloadCodec.signatureSpec152, composerImpl, 24576, 14);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    ((Integer) second).getClass();
                    CallComposables.SessionContent(session, composer, b2.b_2.D(1));
                    return unit;
                }
        }
    }
}
