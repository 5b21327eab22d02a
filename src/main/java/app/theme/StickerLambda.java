/*
 * Captures the arguments of a MascotRendererKt.MascotFrame call (mood effect, size, modifier,
 * selected flag and mascot style) plus two flag words, and replays it when invoked with a
 * Composer. A classId chosen by the caller selects a branch in invoke, but each of the three
 * branches makes the identical call, so the result does not depend on classId.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StickerLambda implements Function2 {
    /**
     * Taken from the constructor's last parameter; 0 and 1 have their own cases and any other
     * value goes to the default branch.
     */
    public final int classId;
    public final EffectType mood;
    public final float size;
    public final Modifier modifier;
    public final boolean selected;
    public final KidsMascot style;
    public final int flags;
    public final int extraFlags;

    public StickerLambda(EffectType effectType, float f, Modifier modifier, boolean z, KidsMascot kidsMascot, int i, int i2, int i3) {
        this.classId = i3;
        this.mood = effectType;
        this.size = f;
        this.modifier = modifier;
        this.selected = z;
        this.style = kidsMascot;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // As in the other branches, bit 0 of flags is set before updateChangedFlags and
                // extraFlags passes through unchanged; e.g. flags 4 is sent on as 5 before that
                // call.
                MascotRendererKt.MascotFrame(
                        this.mood,
                        this.size,
                        this.modifier,
                        this.selected,
                        this.style,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                        this.extraFlags
                );
                break;
            case 1:
                MascotRendererKt.MascotFrame(
                        this.mood,
                        this.size,
                        this.modifier,
                        this.selected,
                        this.style,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                        this.extraFlags
                );
                break;
            default:
                MascotRendererKt.MascotFrame(
                        this.mood,
                        this.size,
                        this.modifier,
                        this.selected,
                        this.style,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                        this.extraFlags
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
