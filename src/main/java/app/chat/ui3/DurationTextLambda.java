package app.chat.ui3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import com.lanledor.chat.kids.R;

import java.util.Arrays;

public final class DurationTextLambda implements Function2 {
    public final int minutes;

    public DurationTextLambda(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            int minutes = this.minutes;
            String text;
            if (minutes % 60 == 0) {
                Object[] args = {minutes / 60};
                text = AppText.getString(R.string.mt_horas, Arrays.copyOf(args, 1));
            } else {
                Object[] args = {minutes};
                text = AppText.getString(R.string.mt_minutos, Arrays.copyOf(args, 1));
            }
            y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return u9.q_2.a;
    }
}
