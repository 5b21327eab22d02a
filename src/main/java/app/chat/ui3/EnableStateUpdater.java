package app.chat.ui3;

import com.lanledor.chat.app.AppActivity;

public final class EnableStateUpdater extends aa.j_2 implements ia.d_2 {
    public final int $r8$classId;
    public final boolean $enabled;
    public final b2.l1_2 $state;

    public EnableStateUpdater(boolean enabled, b2.l1_2 state, y9.c_2 continuationVar, int id) {
        super(2, continuationVar);
        this.$r8$classId = id;
        this.$enabled = enabled;
        this.$state = state;
    }

    @Override
    public final y9.c_2 create(Object obj, y9.c_2 continuationVar) {
        switch (this.$r8$classId) {
            case 0:
                return new EnableStateUpdater(this.$enabled, this.$state, continuationVar, 0);
            case 1:
                return new EnableStateUpdater(this.$enabled, this.$state, continuationVar, 1);
            default:
                return new EnableStateUpdater(this.$enabled, this.$state, continuationVar, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                return ((EnableStateUpdater) create((sa.v) obj, (y9.c_2) obj2)).invokeSuspend(u9.q_2.a);
            case 1:
                return ((EnableStateUpdater) create((sa.v) obj, (y9.c_2) obj2)).invokeSuspend(u9.q_2.a);
            default:
                return ((EnableStateUpdater) create((sa.v) obj, (y9.c_2) obj2)).invokeSuspend(u9.q_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                z9.a_2 coroutineSuspended = z9.a_2.COROUTINE_SUSPENDED;
                a0.g_2.Y(obj);
                if (this.$enabled) {
                    b2.l1_2 mutableState = this.$state;
                    boolean active = AppActivity.isActive;
                    mutableState.setValue(Boolean.TRUE);
                }
                return u9.q_2.a;
            }
            case 1: {
                z9.a_2 coroutineSuspended = z9.a_2.COROUTINE_SUSPENDED;
                a0.g_2.Y(obj);
                if (!this.$enabled) {
                    b2.l1_2 mutableState = this.$state;
                    b2.l3_2 local = CallControlBuilder.compositionLocal;
                    mutableState.setValue(Boolean.FALSE);
                }
                return u9.q_2.a;
            }
            default: {
                z9.a_2 coroutineSuspended = z9.a_2.COROUTINE_SUSPENDED;
                a0.g_2.Y(obj);
                b2.u1_2 flag = PreferenceKeys.secondFlag;
                if (((Boolean) flag.getValue()).booleanValue()) {
                    flag.setValue(Boolean.FALSE);
                    if (this.$enabled) {
                        b2.l1_2 mutableState = this.$state;
                        b2.l3_2 local = CallControlBuilder.compositionLocal;
                        mutableState.setValue(Boolean.TRUE);
                    }
                }
                return u9.q_2.a;
            }
        }
    }
}
