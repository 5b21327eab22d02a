package app.chat.ui3;

import app.chat.common.VoidResult;
import app.chat.task.StateHolder;
import kotlin.jvm.functions.Function0;

public final class ValueAssigner implements Function0 {
    public final int kind;
    public final String $value;
    public final StateHolder $store;

    public ValueAssigner(int kind, StateHolder store, String value) {
        this.kind = kind;
        this.$value = value;
        this.$store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoidResult unit = VoidResult.INSTANCE;
        switch (this.kind) {
            case 0:
                this.$store.setValue(this.$value);
                return unit;
            case 1:
                this.$store.setValue(this.$value);
                return unit;
            case 2:
                this.$store.setValue(this.$value);
                return unit;
            default:
                this.$store.setValue(this.$value);
                return unit;
        }
    }
}
