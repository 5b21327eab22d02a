package app.retry;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A cold flow: collect runs the collector function on each value, in the flow's context. */
public interface RetryPolicy {
    Object collect(Function2 collector, SuspendLambda continuation);

    CoroutineContext getFlowContext();
}
