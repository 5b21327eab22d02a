/*
 * Composable lambda that shows one of three fixed string resources, chosen by variant: ms_hola for
 * 0, ui_nos_vemos_6 for 1 and ui_perfecto_ahi_estare otherwise. Each branch first runs Compose's
 * skip check and calls skipToGroupEnd when the composer declines. Otherwise it reads the string
 * through AppText.getString with no format arguments and passes it to y1.g8_2.b. With it go the
 * captured theme's color and a modifier built from n2.p_2.a with two numbers.
 */
package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final TextTheme theme;

    public TextContentLambda(TextTheme textTheme, int i) {
        this.variant = i;
        this.theme = textTheme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlin.Unit unit = u9.q_2.a;
        Modifier modifier = n2.p_2.a;
        TextTheme textTheme = this.theme;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // False only when the low two bits are exactly 2, for example 2 or 6. Bit 0 is
                // passed separately as force.
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                Composer composer2 = composer;
                if (composer2.shouldExecute(shouldCompose, force)) {
                    // The resource takes no format arguments, so it is read with an empty array.
                    Object[] args = new Object[0];
                    Context context = AppText.INSTANCE.getContext();
                    String string = AppText.getString(R.string.ms_hola, Arrays.copyOf(args, 0));
                    // The color is read from the captured theme each time this branch runs.
                    long color = textTheme.color;
                    // Only this branch passes a text style, the getBodySmall value of what the
                    // composer consumes from y1.l9_2.a, and it uses 10 and 4 for the modifier. The
                    // other branches pass null for the style.
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 10, 4), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, composer2.consume(y1.l9_2.a).getBodySmall(), composer2, 48, 0, 131064);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer3 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = 1 & iIntValue;
                Composer composer4 = composer3;
                if (composer4.shouldExecute(shouldCompose, force)) {
                    Object[] args = new Object[0];
                    Context context = AppText.INSTANCE.getContext();
                    String string = AppText.getString(R.string.ui_nos_vemos_6, Arrays.copyOf(args, 0));
                    long color = textTheme.color;
                    // Same call shape as variant 0, but the modifier uses 12 and 8 and the style
                    // argument is null. The default branch below repeats this with its own string.
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 12, 8), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 48, 0, 262136);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer5 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = 1 & iIntValue;
                Composer composer6 = composer5;
                if (composer6.shouldExecute(shouldCompose, force)) {
                    Object[] args = new Object[0];
                    Context context = AppText.INSTANCE.getContext();
                    String string = AppText.getString(R.string.ui_perfecto_ahi_estare, Arrays.copyOf(args, 0));
                    long color = textTheme.color;
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 12, 8), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 48, 0, 262136);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
