/*
 * Composable lambda that remembers a VideoViewFactory built from the captured EGL context and
 * camera-facing state. It passes the factory, as a Function1, to
 * androidx.compose.ui.viewinterop.a_2.a along with a modifier. Variant 0 builds the factory with 1
 * as its last argument and any other variant with 0; otherwise the branches are the same. The
 * factory is rebuilt only when the context instance changes or no factory is stored yet, so a
 * change to the MutableState alone reuses the old factory.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.webrtc.EglBase;

public final class WebRtcViewLambda implements Function2 {
    public final int variant;
    public final EglBase.Context context;
    public final MutableState isFrontCamera;

    public WebRtcViewLambda(EglBase.Context context, MutableState mutableState, int i) {
        this.variant = i;
        this.context = context;
        this.isFrontCamera = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (variant) {
            case 0: {
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                Composer composer2 = (Composer) composer;
                if (composer2.shouldExecute(shouldCompose, force)) {
                    EglBase.Context eglContext = this.context;
                    // changedInstance compares against the context seen in the previous
                    // composition, so a different Context object forces a new factory.
                    boolean changed = composer2.changedInstance(eglContext);
                    Object factory = composer2.rememberedValue();
                    // A new factory is built when the context changed or the remembered slot holds
                    // b2.n_2.a. Otherwise the stored factory is reused across recompositions.
                    if (changed || factory == b2.n_2.a) {
                        factory = new VideoViewFactory(eglContext, this.isFrontCamera, 1);
                        // Storing the new factory makes later compositions reuse it until the
                        // context instance changes again.
                        composer2.updateRememberedValue(factory);
                    }
                    // The remembered value is cast to Function1. The modifier is built by passing
                    // n2.p_2.a through two layout calls, with 1.0F and then 160.
                    androidx.compose.ui.viewinterop.a_2.a((Function1) factory,
                            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(n2.p_2.a,
                            1.0F), 160), null, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
            default: {
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                Composer composer3 = (Composer) composer;
                if (composer3.shouldExecute(shouldCompose, force)) {
                    EglBase.Context eglContext = this.context;
                    boolean changed = composer3.changedInstance(eglContext);
                    Object factory = composer3.rememberedValue();
                    if (changed || factory == b2.n_2.a) {
                        // Same as variant 0 except that the factory's last argument is 0 instead
                        // of 1.
                        factory = new VideoViewFactory(eglContext, this.isFrontCamera, 0);
                        composer3.updateRememberedValue(factory);
                    }
                    androidx.compose.ui.viewinterop.a_2.a((Function1) factory,
                            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(n2.p_2.a,
                            1.0F), 160), null, composer3, 48, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
        }
    }
}
