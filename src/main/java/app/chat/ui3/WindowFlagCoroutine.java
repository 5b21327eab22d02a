/*
 * Coroutine body with two behaviours chosen by $r8$classId, both driven by $enabled and the
 * captured AppActivity. Branch 0 sets or clears window flag 128 to match $enabled; when disabled
 * it also resets the incoming-call, show-when-locked and turn-screen-on settings of an activity
 * that has an incoming call but is not ready. The other branch starts CallActivity only when
 * enabled and MicState.enabled is false, and swallows any exception from that start. invoke builds
 * a fresh instance with the same selector and runs its body once, returning Unit.
 */
package app.chat.ui3;

import android.content.Intent;

import kotlin.ResultKt;
import com.lanledor.chat.app.AppActivity;
import com.lanledor.chat.app.CallActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WindowFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int $r8$classId;
    public final boolean $enabled;
    public final AppActivity $this_apply;

    /**
     * The selector is the last argument. create passes back 0 or 1, so a selector such as 5
     * becomes 1 in the copy and still takes the default branch.
     */
    public WindowFlagCoroutine(boolean z, AppActivity activity, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.$enabled = z;
        this.$this_apply = activity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                AppActivity activity = this.$this_apply;
                WindowFlagCoroutine coroutine = new WindowFlagCoroutine(this.$enabled, activity, continuation, 0);
                return coroutine;
            default:
                AppActivity activity2 = this.$this_apply;
                WindowFlagCoroutine coroutine2 = new WindowFlagCoroutine(this.$enabled, activity2, continuation, 1);
                return coroutine2;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                WindowFlagCoroutine coroutine = (WindowFlagCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                WindowFlagCoroutine coroutine2 = (WindowFlagCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        AppActivity activity = this.$this_apply;
        boolean z = this.$enabled;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The flag is set or cleared on every run, so the window follows the latest
                // $enabled.
                if (z) {
                    activity.getWindow().addFlags(128);
                } else {
                    activity.getWindow().clearFlags(128);
                }
                // Reset only when disabling, and only when the activity reports an incoming call
                // and isReady is false; with enabled false, incoming true and ready true, all
                // three settings stay as they are.
                if (!z && activity.getIncomingCall() && !activity.isReady()) {
                    activity.setIncomingCall(false);
                    activity.setShowWhenLocked(false);
                    activity.setTurnScreenOn(false);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A disabled run returns without touching the activity.
                if (!z) {
                    return unit;
                }
                // A true MicState.enabled also skips the start; the cast and unboxing require that
                // state to hold a non-null Boolean.
                if ((Boolean) MicState.enabled.getValue()) {
                    return unit;
                } else {
                    try {
                        // The Intent uses the fixed flag value 805306368.
                        activity.startActivity(new Intent(activity, (Class<?>) CallActivity.class).addFlags(805306368));
                        return unit;
                    } catch (Exception unused) {
                        return unit;
                    }
                }
        }
    }
}
