/*
 * Compose lambda that calls ReactionPickerUiKt.showStatusBanner with the values captured at
 * construction and the Composer passed to invoke; the second invoke argument is unboxed and
 * dropped.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScreenInvoker implements Function2 {
    public final String label;
    public final boolean enabled;
    public final AnimationLevel style;
    public final long config;
    public final int count;
    public final Modifier modifier;
    public final boolean state;
    public final Function0 onClick;
    public final int changed;
    public final int extraFlags;

    /**
     * Arguments are stored in the same order showStatusBanner takes them, so each invoke repeats
     * the call with identical inputs.
     */
    public ScreenInvoker(String str, boolean z, AnimationLevel animationLevel, long j, int i, Modifier modifier, boolean z2, Function0 function0, int i2, int i3) {
        this.label = str;
        this.enabled = z;
        this.style = animationLevel;
        this.config = j;
        this.count = i;
        this.modifier = modifier;
        this.state = z2;
        this.onClick = function0;
        this.changed = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changed mask has its lowest bit set before going through updateChangedFlags,
        // while extraFlags is forwarded untouched as the last argument.
        ReactionPickerUiKt.showStatusBanner(this.label, this.enabled, this.style, this.config, this.count, this.modifier, this.state, this.onClick, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
