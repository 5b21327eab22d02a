/*
 * Captures the arguments of one KidsBanners.banner call (age group, label, modifier and effect)
 * and repeats it when invoked with a Composer, so the Compose runtime can rerun the banner with
 * the same inputs.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.chat.ui3.AgeGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.kids.KidsBanners;

public final class ReactionLambda implements Function2 {
    public final AgeGroup ageGroup;
    public final String label;
    public final Modifier modifier;
    public final EffectType effect;
    public final int flags;
    public final int extraFlags;

    public ReactionLambda(AgeGroup ageGroup, String str, Modifier modifier, EffectType effectType, int i, int i2) {
        this.ageGroup = ageGroup;
        this.label = str;
        this.modifier = modifier;
        this.effect = effectType;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags; extraFlags passes unchanged,
        // and the int given to invoke is ignored.
        int lowBits = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        KidsBanners.banner(this.ageGroup, this.label, this.modifier, this.effect, composer, lowBits, this.extraFlags);
        return Unit.INSTANCE;
    }
}
