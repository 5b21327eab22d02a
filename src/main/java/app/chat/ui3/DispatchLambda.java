/*
 * Function2 shared by two composable callbacks. Id 0 calls CheckoutUi.PrimaryAction, and any other
 * id calls Panels.TabsPanel. Both receive the same text, enabled flag and $$default, plus changed
 * flags derived from $$changed with bit 0 set. Only the expected type of $action differs.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import app.widgets.Panels;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Function;
import kotlin.Unit;

public final class DispatchLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int $$changed;
    /**
     * Typed as the common Function so one field serves both branches. The value must match the id:
     * id 0 casts it to Function0 and other ids cast it to Function3, so a mismatch throws
     * ClassCastException at invoke.
     */
    public final /* synthetic */ Function $action;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ String text;

    public DispatchLambda(String str, boolean z10, Function listenerHolder, int i10, int i11, int i12) {
        this.$r8$classId = i12;
        this.text = str;
        this.$enabled = z10;
        this.$action = listenerHolder;
        this.$$changed = i10;
        this.$$default = i11;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Function0 function0 = (Function0) this.$action;
                ((Number) obj2).intValue();
                int changedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                CheckoutUi.PrimaryAction(this.text, this.$enabled, function0, (Composer) obj, changedFlags, this.$$default);
                break;
            default:
                Function3 function3 = (Function3) this.$action;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                Panels.TabsPanel(this.text, this.$enabled, function3, (Composer) obj, changedFlags2, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}
