package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class InvokeBlockCoroutine extends aa.j_2 implements ia.d_2 {
    public final int $r8$classId;
    public final Function0 $onRetry;

    public InvokeBlockCoroutine(Function0 function0, y9.c_2 continuationVar, int id) {
        super(2, continuationVar);
        this.$r8$classId = id;
        this.$onRetry = function0;
    }

    @Override
    public final y9.c_2 create(Object obj, y9.c_2 continuationVar) {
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
                return ((InvokeBlockCoroutine) create((sa.v) obj, (y9.c_2) obj2)).invokeSuspend(u9.q_2.a);
            default:
                return ((InvokeBlockCoroutine) create((sa.v) obj, (y9.c_2) obj2)).invokeSuspend(u9.q_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                z9.a_2 coroutineSuspended = z9.a_2.COROUTINE_SUSPENDED;
                a0.g_2.Y(obj);
                this.$onRetry.invoke();
                return u9.q_2.a;
            }
            default: {
                z9.a_2 coroutineSuspended = z9.a_2.COROUTINE_SUSPENDED;
                a0.g_2.Y(obj);
                this.$onRetry.invoke();
                return u9.q_2.a;
            }
        }
    }
}
