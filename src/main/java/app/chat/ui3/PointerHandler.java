/*
 * Pointer-input handler with two behaviours picked by variant. Variant 0 runs tap detection with a
 * press handler that does nothing, passing each tap to a DrawLambda built on the captured
 * FocusManager. Any other variant loops over gestures with a FlowCollectLambda that wraps the
 * captured Function0. Both pass the coroutine continuation on.
 */
package app.chat.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.focus.FocusManager;
import app.lang.UnitValue;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.jvm.functions.Function0;

public final class PointerHandler implements PointerInputEventHandler {
    public final int variant;
    /**
     * target's type depends on variant: a FocusManager for 0 and a Function0 otherwise. A mismatch
     * fails at the cast in invoke.
     */
    public final Object target;

    public PointerHandler(final int variant, final Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(final PointerInputScope scope, final Continuation continuation) {
        Object result;
        switch (this.variant) {
            case 0:
                result = TapGestureDetectorKt.detectTapGestures(scope, null, null, (kotlin.jvm.functions.Function3) (press, offset, cont) -> UnitValue.INSTANCE, (kotlin.jvm.functions.Function1) new DrawLambda(3, (FocusManager)this.target), continuation);
                // When the detector suspends, the COROUTINE_SUSPENDED marker must be returned
                // unchanged so the coroutine can resume later. Unit is returned only once the
                // detector completes.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
            default:
                result = ForEachGestureKt.awaitEachGesture(scope, new FlowCollectLambda((Function0)this.target), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
        }
    }
}
