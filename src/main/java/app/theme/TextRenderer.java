/*
 * Captures the text, a two-argument style function, the changed flags and a defaults value so
 * ComposableFunctions.renderText can be re-run. invoke sets the force bit on the saved flags and
 * forwards $default as the last argument.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final String $text;
    public final Function2 $textStyle;
    public final int $changed;
    public final int $default;

    public TextRenderer(String text, Function2 textStyle, int changed, int defaults) {
        this.$text = text;
        this.$textStyle = textStyle;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Saved flags of 4 become 5 here, while $default is passed through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ComposableFunctions.renderText($text, $textStyle, composer, changed, $default);
        return Unit.INSTANCE;
    }
}
