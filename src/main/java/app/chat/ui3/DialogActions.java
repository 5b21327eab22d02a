/*
 * Runs one CallControls operation chosen by $r8$classId and returns Unit: 0 show, 1 acceptCall, 2
 * hide, 3 toggleMute, 4 reset, 5 hangUp.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActions implements Function0 {

    public final int $r8$classId;
    public final CallControls dialog;

    public DialogActions(CallControls callControls, int i) {
        this.$r8$classId = i;
        this.dialog = callControls;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                this.dialog.show();
                return unit;
            case 1:
                this.dialog.acceptCall();
                return unit;
            case 2:
                this.dialog.hide();
                return unit;
            case 3:
                this.dialog.toggleMute();
                return unit;
            case 4:
                this.dialog.reset();
                return unit;
            case 5:
                this.dialog.hangUp();
                return unit;
            // Any selector outside 0 to 5, negatives included, falls through to dismiss.
            default:
                this.dialog.dismiss();
                return unit;
        }
    }
}
