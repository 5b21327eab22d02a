/*
 * Runnable that, when run, passes its stored boolean to its stored one-argument function and
 * discards the function's result.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function1;

public final class BooleanInvoker implements Runnable {

    public final int kind;

    public final Function1 action;

    public final boolean value;

    public BooleanInvoker(Function1 action, boolean value, int kind) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override
    public final void run() {
        // Every kind value, listed or not, makes the same invoke call, so kind does not change
        // what runs.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.value);
                return;
            case 1:
                this.action.invoke(this.value);
                return;
            default:
                this.action.invoke(this.value);
                return;
        }
    }
}
