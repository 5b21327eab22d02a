/*
 * Compose lambda that, for a given Composer, shows either the disconnect dialog (kind 0) or the
 * meeting join screen (any other kind), passing the same label, ChatSessionManager and click
 * callback to both. The second invoke argument is unboxed but its value is not used.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogActionHandler implements Function2 {
    public final int kind;
    public final String label;
    public final ChatSessionManager config;
    public final Function0 onClick;

    public DialogActionHandler(String str, ChatSessionManager chatSessionManager, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.config = chatSessionManager;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The two branches pass different constants through updateChangedFlags, 385 here
                // and 1 below.
                CallComposables.showDisconnectDialog(this.label, this.config, this.onClick, composer, ComposeRuntime.updateChangedFlags(385));
                break;
            default:
                MeetingComposables.MeetingJoinScreen(this.label, this.config, this.onClick, composer, ComposeRuntime.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
