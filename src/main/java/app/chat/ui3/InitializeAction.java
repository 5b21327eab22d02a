/*
 * No-argument callback that passes the captured Context and AnimationLevel to
 * Effects3dSettings.saveLevel and returns Unit. Both switch branches make the same call, so the
 * variant does not change the effect.
 */
package app.chat.ui3;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class InitializeAction implements Function0 {
    public final int variant;
    public final Context context;
    public final AnimationLevel config;

    public InitializeAction(Context context, AnimationLevel animationLevel, int i) {
        this.variant = i;
        this.context = context;
        this.config = animationLevel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Effects3dSettings.saveLevel(this.context, this.config);
                break;
            default:
                Effects3dSettings.saveLevel(this.context, this.config);
                break;
        }
        return u9.q_2.a;
    }
}
