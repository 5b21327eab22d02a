/*
 * Function0 that, whatever its class id, passes the captured PurchasePreset to the Function1
 * callback and returns Unit. The callback's own result is discarded. This turns a one-argument
 * callback into a no-argument handler bound to one preset.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class InvokeAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ PurchasePreset preset;

    public /* synthetic */ InvokeAction(Function1 function1, PurchasePreset purchasePreset, int i10) {
        this.$r8$classId = i10;
        this.callback = function1;
        this.preset = purchasePreset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke(this.preset);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.preset);
                return Unit.INSTANCE;
        }
    }
}
