/*
 * Suspend lambda that pushes two updates into a ViewModelInstance. It sets the boolean property
 * "quieto" to $quiet, and when a trigger name is given and $quiet is false it also fires that
 * trigger. create copies the captured values into a fresh instance bound to a new continuation,
 * and invoke runs that copy's body at once. The body never suspends and returns Unit.
 */
package app.chat.ui3;

import app.rive.ViewModelInstance;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ViewModelUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ boolean $quiet;
    public final /* synthetic */ ViewModelInstance $this_update;
    public final /* synthetic */ String $value;

    public ViewModelUpdateCoroutine(ViewModelInstance viewModelInstance, boolean z10, String str, Continuation continuation) {
        super(2, continuation);
        this.$this_update = viewModelInstance;
        this.$quiet = z10;
        this.$value = str;
    }

    @Override // suspending.SuspendTask
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelUpdateCoroutine(this.$this_update, this.$quiet, this.$value, continuation);
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspending.SuspendTask
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any update is made.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        ViewModelInstance viewModelInstance = this.$this_update;
        // A null instance turns the update into a no-op that still completes normally.
        if (viewModelInstance == null) {
            return unit;
        }
        // Each call has its own catch, so an exception from setBoolean does not stop the trigger
        // from firing afterwards.
        try {
            viewModelInstance.setBoolean("quieto", this.$quiet);
        } catch (Exception unused) {
        }
        String str = this.$value;
        // With $quiet true no trigger fires. For example, $quiet false with a value of "x" sets
        // the flag to false and then fires "x".
        if (str != null && !this.$quiet) {
            try {
                viewModelInstance.fireTrigger(str);
            } catch (Exception unused2) {
            }
        }
        return unit;
    }
}
