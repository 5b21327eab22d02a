package app.chat.ui3;

import android.content.Context;

import com.lanledor.chat.kids.R;

import java.util.Arrays;

public final class ExitConfirmLambda implements ia.d_2 {
    public final int variant;
    public final app.call.OrgInfo account;

    public ExitConfirmLambda(app.call.OrgInfo orgInfo, int i) {
        this.variant = i;
        this.account = orgInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        u9.q_2 unit = u9.q_2.a;
        boolean defaultFlag = false;
        app.call.OrgInfo orgInfo = this.account;
        switch (variant) {
            case 0: {
                b2.o_2 composer = (b2.o_2) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2 ? true : defaultFlag;
                int force = iIntValue & 1;
                b2.v composer2 = (b2.v) composer;
                if (composer2.S(force, shouldCompose)) {
                    Object[] args = {orgInfo.orgName};
                    Context context = AppText.context;
                    y1.g8_2.b(AppText.getString(R.string.org_salir_confirmar, Arrays.copyOf(args, 1)), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.V();
                }
                return unit;
            }
            default: {
                b2.o_2 composer3 = (b2.o_2) obj;
                int iIntValue = (Integer) obj2;
                boolean shouldCompose = (iIntValue & 3) != 2 ? true : defaultFlag;
                int force = iIntValue & 1;
                b2.v composer4 = (b2.v) composer3;
                if (composer4.S(force, shouldCompose)) {
                    y1.g8_2.b(orgInfo.orgName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.V();
                }
                return unit;
            }
        }
    }
}
