package app.chat.ui3;

import com.lanledor.chat.kids.R;

import callbacks.Callback1;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Callback1 callback;

    public CallbackRunner(Callback1 callback1, int i) {
        this.kind = i;
        this.callback = callback1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String formatString = ChatUtils2.formatString(R.string.eng_sin_conexion_servidor);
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
