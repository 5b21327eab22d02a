/*
 * No-argument callback that writes its captured string into the captured MutableState each time it
 * is invoked and returns Unit; repeated calls write the same value again.
 */
package app.chat.ui3;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ValueAssigner implements Function0 {
    public final int kind;
    public final String $value;
    public final MutableState $store;

    public ValueAssigner(int kind, MutableState store, String value) {
        this.kind = kind;
        this.$value = value;
        this.$store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All four branches, including the default, run the identical setValue, so kind has no
        // effect on the result; giving one kind a different behaviour needs its own case body.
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
