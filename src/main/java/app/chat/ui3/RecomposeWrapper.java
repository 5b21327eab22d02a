/*
 * Composable lambda that re-invokes one of two dialog composables with a stored state object,
 * content callback and changed flags, using ConfirmDialog for kind 0 and showEngineDialog for any
 * other kind.
 */
package app.chat.ui3;

import app.chat.task.ComposeRuntime;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import u9.q_2;

public final class RecomposeWrapper implements Function2 {

    public final int kind;

    public final int changed;

    public final ChatSessionManager state;

    public final kotlin.jvm.functions.Function0 content;

    public RecomposeWrapper(ChatSessionManager confirmDialogState, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.state = confirmDialogState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        int kind = this.kind;

        Composer composer = (Composer) composerArg;

        ((Integer) changedArg).intValue();

        switch (kind) {
            case 0:
                // Bit 0 is forced on before conversion: a stored changed of 4 becomes 5, and 5
                // stays 5.
                int dialogFlags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                app.util.Helpers.ConfirmDialog(this.state, this.content, composer, dialogFlags);
                return q_2.a;
            default:
                int engineFlags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                app.util.Helpers.showEngineDialog(this.state, this.content, composer, engineFlags);
                return q_2.a;
        }
    }
}
