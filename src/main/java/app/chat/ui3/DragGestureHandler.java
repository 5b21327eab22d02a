package app.chat.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final b2.l1_2 scale;
    public final b2.l1_2 offsetX;
    public final b2.l1_2 offsetY;

    public DragGestureHandler(b2.l1_2 mutableState, b2.l1_2 mutableState2, b2.l1_2 mutableState3) {
        this.scale = mutableState;
        this.offsetX = mutableState2;
        this.offsetY = mutableState3;
    }

    @Override
    public final Object invoke(g3.b0_2 pointerInputScope, y9.c_2 continuation) {
        PanOffsetUpdater panOffsetUpdater = new PanOffsetUpdater(this.scale, this.offsetX, this.offsetY);
        Object result = y0.b2_2.c(pointerInputScope, new y0.c2_2(panOffsetUpdater, null), continuation);
        z9.a_2 suspended = z9.a_2.COROUTINE_SUSPENDED;
        u9.q_2 unit = u9.q_2.a;
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
