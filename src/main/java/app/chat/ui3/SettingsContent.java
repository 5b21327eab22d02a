/*
 * Composable callback that draws one of two screens from the same captured UI state, session
 * manager, enabled flag and action callback: variants 0 and 1 call MainScreensKt.MainScreen, and
 * any other variant calls CallComposables.SettingsContent.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContent implements Function2 {

    public final int variant;
    public final UiState owner;
    public final ChatSessionManager showDialog;
    public final boolean enabled;
    public final Function1 onAction;

    /**
     * Arguments arrive as state, session manager, enabled flag and action, and the last int picks
     * the variant.
     */
    public SettingsContent(UiState callEngineState, ChatSessionManager chatSessionManager, boolean z, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.owner = callEngineState;
        this.showDialog = chatSessionManager;
        this.enabled = z;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument is used; each branch passes a fixed value through
        // updateChangedFlags rather than flags taken from the caller.
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Variants 0 and 1 run identical code, so changing one branch alone makes the two variants
        // draw differently.
        switch (i) {
            case 0: {
                UiState callEngineState = this.owner;
                ChatSessionManager chatSessionManager = this.showDialog;
                boolean z = this.enabled;
                Function1 function1 = this.onAction;
                int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(9);
                MainScreensKt.MainScreen(callEngineState, chatSessionManager, z, function1, composer, iUpdateChangedFlags);
                break;
            }
            case 1: {
                UiState callEngineState2 = this.owner;
                ChatSessionManager chatSessionManager2 = this.showDialog;
                boolean z2 = this.enabled;
                Function1 function12 = this.onAction;
                int iUpdateChangedFlags2 = ComposeRuntime.updateChangedFlags(9);
                MainScreensKt.MainScreen(callEngineState2, chatSessionManager2, z2, function12, composer, iUpdateChangedFlags2);
                break;
            }
            default: {
                UiState callEngineState3 = this.owner;
                ChatSessionManager chatSessionManager3 = this.showDialog;
                boolean z3 = this.enabled;
                Function1 function13 = this.onAction;
                int iUpdateChangedFlags3 = ComposeRuntime.updateChangedFlags(9);
                // The same four captured values go to every branch and only the target composable
                // differs, so a field added to the constructor has to be passed in each branch.
                CallComposables.SettingsContent(callEngineState3, chatSessionManager3, z3, function13, composer, iUpdateChangedFlags3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
