package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class DelegatingLambda implements ia.d_2 {
    public final int variant;
    public final Object receiver;
    public final Object value;
    public final Object extra;
    public final boolean flag;
    public final int changed;

    public DelegatingLambda(int changed, String text, Function0 function0, ChatSessionManager chatSessionManager, boolean z) {
        this.variant = 0;
        this.receiver = chatSessionManager;
        this.value = text;
        this.extra = function0;
        this.flag = z;
        this.changed = changed;
    }

    public DelegatingLambda(app.capture.DeviceLinkData deviceLinkData, String text, boolean z, n2.s_2 modifier, int changed) {
        this.variant = 1;
        this.receiver = deviceLinkData;
        this.value = text;
        this.flag = z;
        this.extra = modifier;
        this.changed = changed;
    }

    public DelegatingLambda(Function0 function0, boolean z, n2.s_2 modifier, j2.f_2 f, int changed) {
        this.variant = 2;
        this.extra = function0;
        this.flag = z;
        this.receiver = modifier;
        this.value = f;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ChatSessionManager chatSessionManager = (ChatSessionManager) this.receiver;
                String text = (String) this.value;
                Function0 function0 = (Function0) this.extra;
                b2.o_2 composer = (b2.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = b2.b_2.D(this.changed | 1);
                ChatUtils2.ShowGifSearch(chatSessionManager, text, function0, this.flag, composer, changedFlags);
                break;
            }
            case 1: {
                app.capture.DeviceLinkData deviceLinkData = (app.capture.DeviceLinkData) this.receiver;
                String text = (String) this.value;
                n2.s_2 modifier = (n2.s_2) this.extra;
                b2.o_2 composer2 = (b2.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = b2.b_2.D(this.changed | 1);
                deviceLinkData.Content(text, this.flag, modifier, composer2, changedFlags);
                break;
            }
            default: {
                Function0 function0 = (Function0) this.extra;
                n2.s_2 modifier = (n2.s_2) this.receiver;
                j2.f_2 f = (j2.f_2) this.value;
                b2.o_2 composer3 = (b2.o_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags = b2.b_2.D(this.changed | 1);
                y1.a3_2.o(function0, this.flag, modifier, f, composer3, changedFlags);
                break;
            }
        }
        return u9.q_2.a;
    }
}
