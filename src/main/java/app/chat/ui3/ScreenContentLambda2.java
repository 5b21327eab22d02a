/*
 * Composable content lambda that passes its captured call session and close callback, with the
 * incoming Composer, to CallPanels.wrongCallPanel. Every variant takes the same path, and the
 * flags handed on are b2.b_2.D(57), whatever int invoke receives.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ScreenContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final app.call.CallSession2 state;
    /**
     * Handed to the panel unchanged; this lambda never invokes it itself.
     */
    public final Function0 onClose;

    public ScreenContentLambda2(app.call.CallSession2 callSession2, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.state = callSession2;
        this.onClose = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                int changedFlags = b2.b_2.D(57);
                CallPanels.wrongCallPanel(this.state, this.onClose, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = b2.b_2.D(57);
                CallPanels.wrongCallPanel(this.state, this.onClose, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = b2.b_2.D(57);
                CallPanels.wrongCallPanel(this.state, this.onClose, composer, changedFlags);
                break;
            }
        }
        return u9.q_2.a;
    }
}
