/*
 * Passes the captured string to the captured one-argument callback and returns Unit, discarding
 * the callback's own result; both values of $r8$classId take the same path.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvokeAction implements Function0 {

    public final int $r8$classId;
    public final Function1 callback;
    public final String value;

    /**
     * Argument order differs from field order: callback, then value, then selector.
     */
    public CallbackInvokeAction(Function1 function1, String str, int i) {
        this.$r8$classId = i;
        this.callback = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
