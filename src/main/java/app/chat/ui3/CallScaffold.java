/*
 * Composable body for a call screen. When the composer lets the group run, it calls y1.w7_2.a with
 * a background colour and a content lambda. The colour comes from Material3Kt.getN applied to the
 * ColorScheme consumed from composition. The content lambda wraps a PlansScreenLambda built from
 * all ten captured fields. The MutableState fields are the caller's own objects, so the content
 * reads their current values without a new scaffold being built.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallScaffold implements Function2 {
    public final Function0 onDismiss;
    public final ChatSessionManager viewModel;
    public final MutableState micEnabled;
    public final MutableState cameraEnabled;
    public final MutableState speakerEnabled;
    public final MutableState participants;
    public final Function1 onAction;
    public final String title;
    public final MutableState subtitle;
    public final MutableState footer;

    public CallScaffold(Function0 onDismiss, ChatSessionManager viewModel, MutableState micEnabled, MutableState cameraEnabled, MutableState speakerEnabled, MutableState participants, Function1 onAction, String title, MutableState subtitle, MutableState footer) {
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
        Composer composer2 = (Composer) composer;
        int changed1 = (Integer) changed;
        // Only the low bits of changed decide skipping. For example, changed = 2 gives key false
        // and key2 0, which lets shouldExecute skip the body when nothing changed; changed = 3
        // gives key true.
        boolean key = (changed1 & 3) != 2;
        int key2 = changed1 & 1;
        if (composer2.shouldExecute(key, key2)) {
            long background = y1.Material3Kt.getN((androidx.compose.material3.ColorScheme) composer2.consume(y1.h1_2.a));
            // The ten values reach PlansScreenLambda unchanged, so the dismiss callback, view
            // model and every MutableState are shared with the caller rather than copied.
            y1.w7_2.a(androidx.compose.foundation.layout.c_2.c, null, background, 0L, 0.0F, 0.0F,
                    null, j2.k_2.e(-1228921787, new PlansScreenLambda(onDismiss, viewModel, micEnabled, cameraEnabled, speakerEnabled, participants, onAction, title, subtitle, footer), composer2), composer2, 12582918, 122);
        } else {
            // A skipped group keeps what it emitted before; this branch emits nothing new.
            composer2.skipToGroupEnd();
        }
        return u9.q_2.a;
    }
}
