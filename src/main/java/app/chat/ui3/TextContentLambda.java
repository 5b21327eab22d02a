package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

public final class TextContentLambda implements ia.d_2 {
    public final int variant;
    public final TextTheme theme;

    public TextContentLambda(TextTheme textTheme, int i) {
        this.variant = i;
        this.theme = textTheme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        u9.q_2 unit = u9.q_2.a;
        n2.p_2 modifier = n2.p_2.a;
        TextTheme textTheme = this.theme;
        switch (variant) {
            case 0: {
                b2.o_2 composer = (b2.o_2) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                b2.v composer2 = (b2.v) composer;
                if (composer2.S(force, shouldCompose)) {
                    Object[] args = new Object[0];
                    Context context = AppText.context;
                    String string = AppText.getString(R.string.ms_hola, Arrays.copyOf(args, 0));
                    long color = textTheme.color;
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 10, 4), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((y1.k9_2) composer2.j(y1.l9_2.a)).l, composer2, 48, 0, 131064);
                } else {
                    composer2.V();
                }
                return unit;
            }
            case 1: {
                b2.o_2 composer3 = (b2.o_2) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = 1 & iIntValue;
                b2.v composer4 = (b2.v) composer3;
                if (composer4.S(force, shouldCompose)) {
                    Object[] args = new Object[0];
                    Context context = AppText.context;
                    String string = AppText.getString(R.string.ui_nos_vemos_6, Arrays.copyOf(args, 0));
                    long color = textTheme.color;
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 12, 8), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 48, 0, 262136);
                } else {
                    composer4.V();
                }
                return unit;
            }
            default: {
                b2.o_2 composer5 = (b2.o_2) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = 1 & iIntValue;
                b2.v composer6 = (b2.v) composer5;
                if (composer6.S(force, shouldCompose)) {
                    Object[] args = new Object[0];
                    Context context = AppText.context;
                    String string = AppText.getString(R.string.ui_perfecto_ahi_estare, Arrays.copyOf(args, 0));
                    long color = textTheme.color;
                    y1.g8_2.b(string, androidx.compose.foundation.layout.a_2.l(modifier, 12, 8), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 48, 0, 262136);
                } else {
                    composer6.V();
                }
                return unit;
            }
        }
    }
}
