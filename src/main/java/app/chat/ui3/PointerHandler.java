package app.chat.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.gestures.GestureLoops;
import app.gestures.TapGestures;
import app.group.GroupStore;
import app.lang.UnitValue;
import app.pointer.PointerScope;

import kotlin.jvm.functions.Function0;

public final class PointerHandler implements PointerInputEventHandler {
    public final int variant;
    public final Object target;

    public PointerHandler(final int variant, final Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(final PointerScope scope, final Continuation continuation) {
        Object result;
        switch (this.variant) {
            case 0:
                result = TapGestures.detectTaps(scope, null, new DrawLambda(3, (GroupStore)this.target), continuation, 7);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
            default:
                result = GestureLoops.forEachGesture(scope, new FlowCollectLambda((Function0)this.target, null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
        }
    }
}
