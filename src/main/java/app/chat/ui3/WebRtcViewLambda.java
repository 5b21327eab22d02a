package app.chat.ui3;

import org.webrtc.EglBase;

public final class WebRtcViewLambda implements ia.d_2 {
    public final int variant;
    public final EglBase.Context context;
    public final b2.l1_2 isFrontCamera;

    public WebRtcViewLambda(EglBase.Context context, b2.l1_2 mutableState, int i) {
        this.variant = i;
        this.context = context;
        this.isFrontCamera = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        b2.o_2 composer = (b2.o_2) obj;
        int iIntValue = (Integer) obj2;
        switch (variant) {
            case 0: {
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                b2.v composer2 = (b2.v) composer;
                if (composer2.S(force, shouldCompose)) {
                    EglBase.Context eglContext = this.context;
                    boolean changed = composer2.h(eglContext);
                    Object factory = composer2.P();
                    if (changed || factory == b2.n_2.a) {
                        factory = new VideoViewFactory(eglContext, this.isFrontCamera, 1);
                        composer2.m0(factory);
                    }
                    androidx.compose.ui.viewinterop.a_2.a((ia.b_2) factory,
                            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(n2.p_2.a,
                            1.0F), 160), null, composer2, 48, 4);
                } else {
                    composer2.V();
                }
                return u9.q_2.a;
            }
            default: {
                boolean shouldCompose = (iIntValue & 3) != 2;
                int force = iIntValue & 1;
                b2.v composer3 = (b2.v) composer;
                if (composer3.S(force, shouldCompose)) {
                    EglBase.Context eglContext = this.context;
                    boolean changed = composer3.h(eglContext);
                    Object factory = composer3.P();
                    if (changed || factory == b2.n_2.a) {
                        factory = new VideoViewFactory(eglContext, this.isFrontCamera, 0);
                        composer3.m0(factory);
                    }
                    androidx.compose.ui.viewinterop.a_2.a((ia.b_2) factory,
                            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(n2.p_2.a,
                            1.0F), 160), null, composer3, 48, 4);
                } else {
                    composer3.V();
                }
                return u9.q_2.a;
            }
        }
    }
}
