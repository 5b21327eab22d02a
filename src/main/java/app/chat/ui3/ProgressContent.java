/*
 * Recomposition callback that redraws ChatMemberLoader.ShowAnimatedSymbol from the shape,
 * animation level, speedMs, sweep and modifier captured at creation. All fields are final, so each
 * call redraws with the same values.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import core.Unit;
import functions.Function2;
import androidx.compose.ui.Modifier;

public final class ProgressContent implements Function2 {

    public final SymbolShape type;
    public final AnimationLevel theme;
    public final long speedMs;
    public final float sweep;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ProgressContent(SymbolShape symbolShape, AnimationLevel animationLevel, long speedMs, float sweep, Modifier modifier, int i, int i2) {
        this.type = symbolShape;
        this.theme = animationLevel;
        this.speedMs = speedMs;
        this.sweep = sweep;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed goes through updateChangedFlags with its lowest bit set, defaults is passed on
        // as stored, and the second invoke argument is not read.
        ChatMemberLoader.ShowAnimatedSymbol(this.type, this.theme, this.speedMs, this.sweep, this.modifier, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
