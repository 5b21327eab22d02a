/*
 * Captures the four inputs of ComposeBox.renderProgress so Compose can call it again later. invoke
 * casts its first argument to Composer, ignores the second, and forwards the captured palette,
 * size, font key and modifier in their original order.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widgets.ComposeBox;

public final class ProgressRenderer implements Function2 {
    public final LinkStartResult $palette;
    public final float $size;
    public final FontFamilyKey $shape;
    public final Modifier $modifier;

    public ProgressRenderer(LinkStartResult linkStartResult, float size, FontFamilyKey fontFamilyKey,
            Modifier modifier, int changed) {
        this.$palette = linkStartResult;
        this.$size = size;
        this.$shape = fontFamilyKey;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags are rebuilt on every call from the fixed constant 49, not from any captured
        // value.
        ComposeBox.renderProgress(
                $palette,
                $size,
                $shape,
                $modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(49)
        );
        return Unit.INSTANCE;
    }
}
