package app.chat.ui3;

import java.util.Set;

public final class PanOffsetUpdater implements ia.f_2 {
    public final b2.l1_2 scale;
    public final b2.l1_2 offsetX;
    public final b2.l1_2 offsetY;

    public PanOffsetUpdater(b2.l1_2 scale, b2.l1_2 offsetX, b2.l1_2 offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        Float zero = 0.0F;
        t2.a_2 centroid = (t2.a_2) obj;
        t2.a_2 pan = (t2.a_2) obj2;
        float zoom = (Float) obj3;
        Float rotation = (Float) obj4;
        Set set = FileTypes.VIDEO_EXTENSIONS;
        b2.l1_2 mutableState = this.scale;
        mutableState.setValue(k8.b_2.u(((Number) mutableState.getValue()).floatValue() * zoom, 1.0F, 6.0F));
        float currentScale = ((Number) mutableState.getValue()).floatValue();
        b2.l1_2 mutableState2 = this.offsetX;
        b2.l1_2 mutableState3 = this.offsetY;
        if (currentScale == 1.0F) {
            mutableState2.setValue(zero);
            mutableState3.setValue(zero);
        } else {
            float currentX = ((Number) mutableState2.getValue()).floatValue();
            mutableState2.setValue(Float.intBitsToFloat((int) (pan.a >> 32)) + currentX);
            float currentY = ((Number) mutableState3.getValue()).floatValue();
            mutableState3.setValue(Float.intBitsToFloat((int) (pan.a & 0xffffffffL)) + currentY);
        }
        return u9.q_2.a;
    }
}
