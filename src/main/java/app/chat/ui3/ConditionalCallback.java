package app.chat.ui3;

import app.chat.common.VoidResult;
import app.chat.functions.Callback1;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final Callback1 $listener;
    public final String $message;
    public final boolean $skipSave;

    public ConditionalCallback(Callback1 listener, String message, boolean skipSave) {
        this.$skipSave = skipSave;
        this.$listener = listener;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoidResult unit = VoidResult.INSTANCE;
        if (!this.$skipSave) {
            this.$listener.invoke(this.$message);
        }
        return unit;
    }
}
