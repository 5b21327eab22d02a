/*
 * Suspend lambda that calls a stored no-argument function once when its coroutine starts. Both
 * kinds behave the same; the kind only decides which kind the copies made by create carry. invoke
 * builds a fresh instance bound to the given continuation and runs the body to completion, because
 * nothing in it suspends.
 */
package app.chat.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

public final class InvokeBlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final Function0 $onRetry;

    public InvokeBlockCoroutine(Function0 function0, Continuation continuationVar, int id) {
        // Arity 2 matches invoke's arguments, the coroutine scope and the continuation.
        super(2, continuationVar);
        this.$r8$classId = id;
        this.$onRetry = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationVar) {
        switch (this.$r8$classId) {
            case 0:
                return new InvokeBlockCoroutine(this.$onRetry, continuationVar, 0);
            default:
                return new InvokeBlockCoroutine(this.$onRetry, continuationVar, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The scope argument is only cast, not used, so the callback runs on whatever
                // dispatcher started the coroutine.
                return ((InvokeBlockCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(u9.q_2.a);
            default:
                return ((InvokeBlockCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(u9.q_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the resume value is a failure, it is rethrown here and the callback is not
                // called.
                kotlin.ResultKt.throwOnFailure(obj);
                // Anything the callback throws propagates out and fails the coroutine.
                this.$onRetry.invoke();
                return u9.q_2.a;
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                this.$onRetry.invoke();
                return u9.q_2.a;
            }
        }
    }
}
