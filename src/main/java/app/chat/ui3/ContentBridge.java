/*
 * Composable callback that draws CallTransitions.ParticleSphere with the captured animation level,
 * tick, intensity and fallback painter. It has only one behaviour, so the id argument is not
 * stored.
 */
package app.chat.ui3;

public final class ContentBridge implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda $emptyPainter;
    public final float $intensity;
    public final AnimationLevel $modifier;
    public final long $tick;

    public ContentBridge(AnimationLevel animationLevel, long j, float f, androidx.compose.runtime.internal.ComposableLambda painter2, int id) {
        this.$modifier = animationLevel;
        this.$tick = j;
        this.$intensity = f;
        this.$emptyPainter = painter2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags passed on come from D(3457); the incoming second argument is dropped.
        int $default = b2.b_2.D(3457);
        CallTransitions.ParticleSphere(this.$modifier, this.$tick, this.$intensity, this.$emptyPainter, $composer, $default);
        return u9.q_2.a;
    }
}
