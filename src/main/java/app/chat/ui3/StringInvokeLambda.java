package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class StringInvokeLambda implements Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;

    public StringInvokeLambda(kotlin.jvm.functions.Function1 callback, String value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(value);
                break;
            default:
                callback.invoke(value);
                break;
        }
        return u9.q_2.a;
    }
}
