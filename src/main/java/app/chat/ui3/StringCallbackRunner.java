/*
 * Runnable that passes the captured string to the captured callback when run; both kinds do
 * exactly this, so kind has no effect on the result.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function1;

public final class StringCallbackRunner implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public StringCallbackRunner(Function1 callback1, String str, int i) {
        this.kind = i;
        this.callback = callback1;
        // The value is not checked here; a null string is forwarded as it is.
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value);
                return;
            default:
                this.callback.invoke(this.value);
                return;
        }
    }
}
