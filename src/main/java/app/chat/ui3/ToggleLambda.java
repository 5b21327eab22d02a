package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import widgets.ActionButtons;

public final class ToggleLambda implements ia.d_2 {
    // Selects which icon the button shows
    public final int kind;
    public final Function0 onClick;
    public final b2.l1_2 disabledState;

    public ToggleLambda(Function0 onClick, b2.l1_2 disabledState, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.disabledState = disabledState;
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        j2.f_2 icon = MenuItemKeys.firstToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        j2.f_2 icon = MenuItemKeys.secondToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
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
                        boolean enabled = !(Boolean) disabledState.getValue();
                        j2.f_2 icon = MenuItemKeys.thirdToggleIcon;
                        ActionButtons.ActionIconButton(onClick, null, enabled, null, icon, composerImpl, 24576, 10);
                    } else {
                        composerImpl.V();
                    }
                    return u9.q_2.a;
                }
        }
    }
}
