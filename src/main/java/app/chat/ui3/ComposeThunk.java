package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ComposeThunk implements ia.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int flags;

    public ComposeThunk(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    public ComposeThunk(String text, x0.c_2 imeState, n2.s_2 inputProcessor, ia.e_2 inputWrapper, Function0 sendEnabled, int flags) {
        this.kind = 2;
        this.second = text;
        this.first = imeState;
        this.third = inputProcessor;
        this.fourth = inputWrapper;
        this.fifth = sendEnabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                ChatSessionManager vm = (ChatSessionManager) first;
                String selectContacts = (String) second;
                n2.s_2 inputState = (n2.s_2) third;
                ia.b_2 emitOnChange = (ia.b_2) fourth;
                Function0 cryptoState = (Function0) fifth;
                b2.o_2 composer1 = (b2.o_2) composer;
                int changed1 = ((Integer) changed).intValue();
                ChatUtils2.ShowEmojiPicker(vm, selectContacts, inputState, emitOnChange, cryptoState, composer1, b2.b_2.D(flags | 1));
                break;
            }
            case 1: {
                u0.c1_2 showContactDialog = (u0.c1_2) first;
                u0.z0_2 userLabel = (u0.z0_2) second;
                u0.u_2 getDisplayMessage = (u0.u_2) fifth;
                b2.o_2 composer2 = (b2.o_2) composer;
                int changed2 = ((Integer) changed).intValue();
                int newContacts = b2.b_2.D(flags | 1);
                u0.f1_2.a(showContactDialog, userLabel, third, fourth, getDisplayMessage, composer2, newContacts);
                break;
            }
            case 2: {
                String getHistoryWarningState = (String) second;
                x0.c_2 imeState = (x0.c_2) first;
                n2.s_2 inputProcessor = (n2.s_2) third;
                ia.e_2 inputWrapper = (ia.e_2) fourth;
                Function0 sendEnabled = (Function0) fifth;
                b2.o_2 composer3 = (b2.o_2) composer;
                int changed3 = ((Integer) changed).intValue();
                int isUnlocked = b2.b_2.D(flags | 1);
                x0.g_2.c(getHistoryWarningState, imeState, inputProcessor, inputWrapper, sendEnabled, composer3, isUnlocked);
                break;
            }
            default: {
                y1.g1_2 getThemeColorsOrNull = (y1.g1_2) first;
                y1.g4_2 onCompositionLoaded = (y1.g4_2) second;
                y1.k6_2 onPlayRequested = (y1.k6_2) third;
                y1.k9_2 appTypography = (y1.k9_2) fourth;
                j2.f_2 isRecording = (j2.f_2) fifth;
                b2.o_2 composer4 = (b2.o_2) composer;
                int changed4 = ((Integer) changed).intValue();
                int getVisualContent = b2.b_2.D(flags | 1);
                y1.y3_2.a(getThemeColorsOrNull, onCompositionLoaded, onPlayRequested, appTypography, isRecording, composer4, getVisualContent);
                break;
            }
        }
        return u9.q_2.a;
    }
}
