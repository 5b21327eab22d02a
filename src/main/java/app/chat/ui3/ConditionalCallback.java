/*
 * Deferred action that hands the stored message to the listener when invoked, unless skipSave was
 * set, and always returns Unit.
 */
package app.chat.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final Function1 $listener;
    public final String $message;
    public final boolean $skipSave;

    public ConditionalCallback(Function1 listener, String message, boolean skipSave) {
        this.$skipSave = skipSave;
        this.$listener = listener;
        this.$message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // skipSave is fixed at construction, so a given instance either calls the listener on
        // every invoke or never does.
        if (!this.$skipSave) {
            this.$listener.invoke(this.$message);
        }
        return unit;
    }
}
