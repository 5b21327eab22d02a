/*
 * Composable content lambda that passes its captured list and dismiss callback, with the incoming
 * Composer, to PermissionDialogs.favLogic. Both branches make the same call, so the variant does
 * not change the result.
 */
package app.chat.ui3;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ItemListLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final List permissions;
    public final Function0 onDismiss;

    public ItemListLambda(List list, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.permissions = list;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // The flags come from the constant 1, not from the int invoke receives, so every
                // call forwards the same value.
                int changedFlags = b2.b_2.D(1);
                PermissionDialogs.favLogic(this.permissions, this.onDismiss, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = b2.b_2.D(1);
                PermissionDialogs.favLogic(this.permissions, this.onDismiss, composer, changedFlags);
                break;
            }
        }
        return u9.q_2.a;
    }
}
