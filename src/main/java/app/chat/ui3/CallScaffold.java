package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class CallScaffold implements ia.d_2 {
    public final Function0 onDismiss;
    public final ChatSessionManager viewModel;
    public final b2.l1_2 micEnabled;
    public final b2.l1_2 cameraEnabled;
    public final b2.l1_2 speakerEnabled;
    public final b2.l1_2 participants;
    public final ia.b_2 onAction;
    public final String title;
    public final b2.l1_2 subtitle;
    public final b2.l1_2 footer;

    public CallScaffold(Function0 onDismiss, ChatSessionManager viewModel, b2.l1_2 micEnabled, b2.l1_2 cameraEnabled, b2.l1_2 speakerEnabled, b2.l1_2 participants, ia.b_2 onAction, String title, b2.l1_2 subtitle, b2.l1_2 footer) {
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.micEnabled = micEnabled;
        this.cameraEnabled = cameraEnabled;
        this.speakerEnabled = speakerEnabled;
        this.participants = participants;
        this.onAction = onAction;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        b2.o_2 composer1 = (b2.o_2) composer;
        int changed1 = (Integer) changed;
        boolean key = (changed1 & 3) != 2;
        int key2 = changed1 & 1;
        b2.v composer2 = (b2.v) composer1;
        if (composer2.S(key2, key)) {
            y1.w7_2.a(androidx.compose.foundation.layout.c_2.c, null, ((y1.g1_2) composer2.j(y1.h1_2.a)).n, 0L, 0.0F, 0.0F,
                    null, j2.k_2.e(-1228921787, new PlansScreenLambda(onDismiss, viewModel, micEnabled, cameraEnabled, speakerEnabled, participants, onAction, title, subtitle, footer), composer2), composer2, 12582918, 122);
        } else {
            composer2.V();
        }
        return u9.q_2.a;
    }
}
