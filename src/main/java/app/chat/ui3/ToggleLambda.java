package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import widgets.ActionButtons;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    // Selects which icon the button shows
    public final int kind;
    public final Function0 onClick;
    public final androidx.compose.runtime.MutableState disabledState;

    public ToggleLambda(Function0 onClick, androidx.compose.runtime.MutableState disabledState, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.disabledState = disabledState;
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        kotlin.jvm.functions.Function2 icon = MenuItemKeys.firstToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        kotlin.jvm.functions.Function2 icon = MenuItemKeys.secondToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        kotlin.jvm.functions.Function2 icon = MenuItemKeys.thirdToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return u9.q_2.a;
                }
        }
    }
}
