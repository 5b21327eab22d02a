/*
 * Wraps a one-argument callback and an int into a no-argument function. For every kind value, each
 * invoke boxes the stored int, passes it to the callback and returns Unit.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0 {
    public final int kind;
    public final Function1 $shape;
    public final int $enabled;

    /**
     * Parameter order differs from field order: the int comes first and is stored in $enabled, and
     * the callback is stored in $shape.
     */
    public IntCallback(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.$shape = callback;
        this.$enabled = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Integer valueOf = Integer.valueOf($enabled);
                $shape.invoke(valueOf);
                break;
            case 1:
                Integer valueOf2 = Integer.valueOf($enabled);
                $shape.invoke(valueOf2);
                break;
            default:
                Integer valueOf3 = Integer.valueOf($enabled);
                $shape.invoke(valueOf3);
                break;
        }
        return Unit.INSTANCE;
    }
}
