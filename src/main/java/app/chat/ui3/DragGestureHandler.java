/*
 * Pointer-input handler that runs Compose's transform gesture detection and routes each pan and
 * zoom event to a PanOffsetUpdater. The three MutableState objects belong to the caller and are
 * handed on unchanged, so the composable reading them sees every update the updater writes.
 */
package app.chat.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final androidx.compose.runtime.MutableState scale;
    public final androidx.compose.runtime.MutableState offsetX;
    public final androidx.compose.runtime.MutableState offsetY;

    public DragGestureHandler(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.scale = mutableState;
        this.offsetX = mutableState2;
        this.offsetY = mutableState3;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        PanOffsetUpdater panOffsetUpdater = new PanOffsetUpdater(this.scale, this.offsetX, this.offsetY);
        // The false argument is panZoomLock, so rotation is not locked out while panning or
        // zooming.
        Object result = androidx.compose.foundation.gestures.TransformGestureDetectorKt.detectTransformGestures(pointerInputScope, false, panOffsetUpdater, continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.Unit unit = u9.q_2.a;
        // The suspension marker must be returned as is when the detector suspended. Any other
        // outcome is reported as Unit.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
