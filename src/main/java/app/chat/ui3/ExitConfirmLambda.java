/*
 * Composable lambda for an organization that, after Compose's skip check, passes text to
 * y1.g8_2.b. Variant 0 passes the org_salir_confirmar string formatted with the organization's
 * name, and any other variant passes the name alone. When the composer declines to run the body,
 * both branches call skipToGroupEnd instead.
 */
package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

public final class ExitConfirmLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final app.call.Org account;

    public ExitConfirmLambda(app.call.Org orgInfo, int i) {
        this.variant = i;
        this.account = orgInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlin.Unit unit = u9.q_2.a;
        boolean defaultFlag = false;
        app.call.Org orgInfo = this.account;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int iIntValue = (Integer) obj2;
                // shouldCompose is false only when the low two bits are exactly 2. For example, 2
                // or 6 gives false, and 0, 1 or 3 gives true. Bit 0 is passed separately as force.
                boolean shouldCompose = (iIntValue & 3) != 2 ? true : defaultFlag;
                int force = iIntValue & 1;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                // shouldExecute weighs both values to decide whether the body runs. When it
                // declines, skipToGroupEnd has to be called so the composer's group structure
                // stays consistent.
                if (composer2.shouldExecute(shouldCompose, force)) {
                    // The name is the single format argument. It is placed in a one-element array
                    // that Arrays.copyOf then copies before the lookup.
                    Object[] args = {orgInfo.getName()};
                    Context context = AppText.INSTANCE.getContext();
                    y1.g8_2.b(AppText.getString(R.string.org_salir_confirmar, Arrays.copyOf(args, 1)), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2 ? true : defaultFlag;
                int force = iIntValue & 1;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer3;
                if (composer4.shouldExecute(shouldCompose, force)) {
                    y1.g8_2.b(orgInfo.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
