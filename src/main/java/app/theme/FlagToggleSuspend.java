/*
 * Implements a two-argument suspend lambda over a Boolean flag. Kind 0 returns the flag as given,
 * and any other kind returns its negation. invoke makes a fresh instance through create, stores
 * the Boolean argument in it, and runs invokeSuspend on it at once with Unit. The result therefore
 * comes back directly, without suspending.
 */
package app.theme;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagToggleSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The flag is set by create from the lambda's first argument and read by invokeSuspend.
     */
    public boolean flag;
    public final int kind;

    public FlagToggleSuspend(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                // create ignores this instance's own flag and makes a new arity-2 instance of the
                // same kind. A non-Boolean obj throws ClassCastException, and a null one fails on
                // unboxing.
                FlagToggleSuspend r = new FlagToggleSuspend(2, continuation, 0);
                r.flag = (Boolean) obj;
                return r;
            }
            default: {
                FlagToggleSuspend r2 = new FlagToggleSuspend(2, continuation, 1);
                r2.flag = (Boolean) obj;
                return r2;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Boolean bool = (Boolean) p1;
        Continuation cont = (Continuation) p2;
        switch (kind) {
            case 0:
                return ((FlagToggleSuspend) create(bool, cont))
                        .invokeSuspend(Unit.INSTANCE);
            default:
                return ((FlagToggleSuspend) create(bool, cont))
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the resumed result carries a failure, this rethrows it before any value is
                // returned.
                ResultKt.throwOnFailure(result);
                return Boolean.valueOf(flag);
            }
            default: {
                boolean flag = this.flag;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Boolean.valueOf(!flag);
            }
        }
    }
}
