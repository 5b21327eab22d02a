/*
 * Composable callback that forwards its captured canvas state, redraw key, width, height, modifier
 * and brush to ComponentsBridge.icon, together with the Composer it receives as its first
 * argument.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import androidx.compose.ui.graphics.Brush;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposeRenderAction implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Brush $color;
    public final CanvasState $host;
    public final float $height;
    public final Modifier $modifier;
    public final long $redrawKey;
    public final float $width;

    public ComposeRenderAction(CanvasState canvasState, long j, float f, float f2, Modifier modifier, Brush color, int i, int i2) {
        this.$host = canvasState;
        this.$redrawKey = j;
        this.$width = f;
        this.$height = f2;
        this.$modifier = modifier;
        this.$color = color;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object outerPreview, Object outerExpand) {
        ((Number) outerExpand).intValue();
        // $$changed is ORed with 1 before going through ComposeRuntime.updateChangedFlags, e.g. 6
        // becomes 7 while 7 stays 7; $$default is passed on unchanged.
        ComponentsBridge.icon(this.$host, this.$redrawKey, this.$width, this.$height, this.$modifier, this.$color, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
