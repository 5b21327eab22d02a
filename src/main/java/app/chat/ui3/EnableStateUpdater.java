/*
 * Suspend lambdas that may change a boolean MutableState, one behaviour per kind. Kind 0 only
 * turns the state on, kind 1 only turns it off, and kind 2 depends on the one-shot
 * PreferenceKeys.secondFlag. invoke builds a fresh instance through create and runs its body once;
 * no step suspends, so each run finishes when it is first resumed.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnableStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final boolean $enabled;
    public final MutableState $state;

    public EnableStateUpdater(boolean enabled, MutableState state, Continuation continuationVar, int id) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuationVar);
        this.$r8$classId = id;
        this.$enabled = enabled;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationVar) {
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
                // The resume value passed is Unit, so throwOnFailure in the body never finds a
                // failure on this path.
                return ((EnableStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((EnableStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EnableStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine is resumed with a failure, this rethrows it before any state is
                // written.
                ResultKt.throwOnFailure(obj);
                // Sets true only when enabled. When enabled is false, the state keeps its value
                // and is not cleared.
                if (this.$enabled) {
                    MutableState mutableState = this.$state;
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The mirror of kind 0: writes false only when not enabled and otherwise leaves
                // the state as it is.
                if (!this.$enabled) {
                    MutableState mutableState = this.$state;
                    mutableState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                MutableState flag = PreferenceKeys.secondFlag;
                // secondFlag is consumed on the first run that finds it true, even when enabled is
                // false. For example, a run with enabled false clears it, and a later run with
                // enabled true then changes nothing.
                if (((Boolean) flag.getValue()).booleanValue()) {
                    flag.setValue(Boolean.FALSE);
                    if (this.$enabled) {
                        MutableState mutableState = this.$state;
                        mutableState.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
