/*
 * Composable callback that forwards its captured text, size and modifier to
 * ChatMemberLoader.ShowEmojiGlyph, together with the Composer it receives as its first argument.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class TextRenderAction implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final float $size;
    public final Modifier $style;
    public final String $text;

    /**
     * The Modifier argument is stored in $style.
     */
    public TextRenderAction(String str, float f, Modifier modifier, int i, int i2) {
        this.$text = str;
        this.$size = f;
        this.$style = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object outerPreview, Object outerExpand) {
        ((Number) outerExpand).intValue();
        // $$changed is ORed with 1 before updateChangedFlags, e.g. 4 becomes 5, and $$default is
        // passed on unchanged.
        ChatMemberLoader.ShowEmojiGlyph(this.$text, this.$size, this.$style, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
