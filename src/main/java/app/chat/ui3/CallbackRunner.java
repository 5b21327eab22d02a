/*
 * Runnable that hands a fixed value to a captured one-argument callback: kind 0 passes the
 * formatted eng_sin_conexion_servidor string, and every other kind passes false.
 */
package app.chat.ui3;

import com.lanledor.chat.kids.R;

import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Function1 callback;

    public CallbackRunner(Function1 callback1, int i) {
        this.kind = i;
        this.callback = callback1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The string is resolved each time run is called, not at construction.
                String formatString = ChatMemberLoader.formatString(R.string.eng_sin_conexion_servidor);
                this.callback.invoke(formatString);
                return;
            case 1:
                this.callback.invoke(false);
                return;
            default:
                this.callback.invoke(false);
                return;
        }
    }
}
