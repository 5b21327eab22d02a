/*
 * Captures the arguments of one ComposableFunctions.renderButton call and replays them when
 * invoked as a Function2 of a Composer and an int. The Compose runtime can therefore run the same
 * call again against a new Composer, each time with the captured click handler, modifier, enabled
 * flag, shape, interaction function and the two saved flag words.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.ButtonShape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonShape shape;
    public final Function3 interaction;
    public final int flags;
    public final int extraFlags;

    public ButtonLambda(Function0 function0, Modifier modifier, boolean z, ButtonShape buttonShape, Function3 function3, int i, int i2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.shape = buttonShape;
        this.interaction = function3;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int given to invoke is unboxed and dropped. Bit 0 is set on the stored flags before
        // updateChangedFlags, while extraFlags goes through untouched; e.g. flags 0 reaches
        // updateChangedFlags as 1.
        ComposableFunctions.renderButton(
                this.onClick,
                this.modifier,
                this.enabled,
                this.shape,
                this.interaction,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
