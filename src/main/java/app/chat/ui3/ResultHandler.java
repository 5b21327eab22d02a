/*
 * Deferred composable call chosen by variant. Variant 0 previews a Symbol through
 * ChatMemberLoader.ShowSymbolPreview; any other value draws a String label through Labels.label.
 * Both use the stored size.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.lang.UnitValue;

import app.theme.Labels;

public final class ResultHandler implements Function2 {
    public final int variant;
    /**
     * target must be a Symbol for variant 0 and a String otherwise, or the cast in invoke fails.
     */
    public final Object target;
    public final float size;

    /**
     * The flags argument is not stored.
     */
    public ResultHandler(final Object target, final float size, final int flags, final int variant) {
        this.variant = variant;
        this.target = target;
        this.size = size;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0:
                app.chat.ui3.ChatMemberLoader.ShowSymbolPreview((Symbol)this.target, this.size, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            default:
                Labels.label((String)this.target, this.size, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
