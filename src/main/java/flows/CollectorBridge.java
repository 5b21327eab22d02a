package flows;

import kotlin.jvm.functions.Function2;

/** Hands each collected value, with the continuation, on to the wrapped two-argument function. */
public final class CollectorBridge implements Function2 {
    public final Function2 function;
    public final Object extra;
    public final int mode;

    public CollectorBridge(Function2 function, Object extra, int mode) {
        this.function = function;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return function.invoke(value, continuation);
    }
}
