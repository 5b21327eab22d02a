/*
 * Gesture callback that applies one transform event to three shared states. It multiplies scale by
 * the event's zoom and passes that product with the bounds 1.0 and 6.0 to k8.b_2.u, storing the
 * result as the new scale. It then reads the scale back: if it is exactly 1.0 both offsets are
 * reset to zero, otherwise the event's pan is added to them.
 */
package app.chat.ui3;

import java.util.Set;

public final class PanOffsetUpdater implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.runtime.MutableState scale;
    public final androidx.compose.runtime.MutableState offsetX;
    public final androidx.compose.runtime.MutableState offsetY;

    public PanOffsetUpdater(androidx.compose.runtime.MutableState scale, androidx.compose.runtime.MutableState offsetX, androidx.compose.runtime.MutableState offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // One boxed zero is written to both offsets on reset.
        Float zero = 0.0F;
        androidx.compose.ui.geometry.Offset centroid = (androidx.compose.ui.geometry.Offset) obj;
        androidx.compose.ui.geometry.Offset pan = (androidx.compose.ui.geometry.Offset) obj2;
        float zoom = (Float) obj3;
        Float rotation = (Float) obj4;
        Set set = FileUtils.INSTANCE.getVideoMimeTypes();
        androidx.compose.runtime.MutableState mutableState = this.scale;
        mutableState.setValue(k8.b_2.u(((Number) mutableState.getValue()).floatValue() * zoom, 1.0F, 6.0F));
        float currentScale = ((Number) mutableState.getValue()).floatValue();
        androidx.compose.runtime.MutableState mutableState2 = this.offsetX;
        androidx.compose.runtime.MutableState mutableState3 = this.offsetY;
        // The float comparison is exact, so only a scale of exactly 1.0 zeroes the offsets. A
        // scale such as 1.0001 keeps adding pan.
        if (currentScale == 1.0F) {
            mutableState2.setValue(zero);
            mutableState3.setValue(zero);
        } else {
            float currentX = ((Number) mutableState2.getValue()).floatValue();
            // Offset packs x as float bits in the high 32 bits, so shifting right by 32 recovers
            // x. For example, a pan of (5.0, -2.0) adds 5.0 to offsetX.
            mutableState2.setValue(Float.intBitsToFloat((int) (pan.getPackedValue() >> 32)) + currentX);
            float currentY = ((Number) mutableState3.getValue()).floatValue();
            // y sits in the low 32 bits. Masking with 0xffffffff isolates it before the
            // bit-to-float conversion, so the same pan adds -2.0 to offsetY.
            mutableState3.setValue(Float.intBitsToFloat((int) (pan.getPackedValue() & 0xffffffffL)) + currentY);
        }
        return u9.q_2.a;
    }
}
