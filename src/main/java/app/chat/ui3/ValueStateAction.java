package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import app.theme.ThemeButtons;

public final class ValueStateAction implements ia.d_2 {
    public final int kind;
    public final ia.b_2 onValue;
    public final b2.l1_2 valueState;

    public ValueStateAction(ia.b_2 onValue, b2.l1_2 valueState, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                b2.o_2 composer1 = (b2.o_2) composer;
                int changed2 = (Integer) changed;
                boolean isUpdating = (changed2 & 3) != 2;
                int stackUrl = changed2 & 1;
                b2.v createLocalState = (b2.v) composer1;
                if (createLocalState.S(stackUrl, isUpdating)) {
                    ia.b_2 callback = onValue;
                    boolean callbackChanged = createLocalState.f(callback);
                    Object nextParentId = createLocalState.P();
                    if (callbackChanged || nextParentId == b2.n_2.a) {
                        nextParentId = new TextValueAction(callback, valueState, 0);
                        createLocalState.m0(nextParentId);
                    }
                    ThemeButtons.iconButton((Function0) nextParentId, null, false, null, ComponentRegistry.iconContent, createLocalState, 24576, 14);
                } else {
                    createLocalState.V();
                }
                return u9.q_2.a;
            }
            case 1: {
                b2.o_2 composer2 = (b2.o_2) composer;
                int changed3 = (Integer) changed;
                boolean isUpdating2 = (changed3 & 3) != 2;
                int stackUrl2 = changed3 & 1;
                b2.v createLocalState2 = (b2.v) composer2;
                if (createLocalState2.S(stackUrl2, isUpdating2)) {
                    ia.b_2 callback2 = onValue;
                    boolean callbackChanged2 = createLocalState2.f(callback2);
                    Object nextParentId2 = createLocalState2.P();
                    b2.l1_2 valueState2 = valueState;
                    if (callbackChanged2 || nextParentId2 == b2.n_2.a) {
                        nextParentId2 = new TextValueAction(callback2, valueState2, 2);
                        createLocalState2.m0(nextParentId2);
                    }
                    ThemeButtons.iconButton((Function0) nextParentId2, null, !qa.j_2.B0((String) valueState2.getValue()), null, PayloadCodec.signatureSpec166, createLocalState2, 24576, 10);
                } else {
                    createLocalState2.V();
                }
                return u9.q_2.a;
            }
            default: {
                b2.o_2 composer3 = (b2.o_2) composer;
                int changed4 = (Integer) changed;
                boolean supportedLanguages = (changed4 & 3) != 2;
                int stackUrl3 = changed4 & 1;
                b2.v createLocalState3 = (b2.v) composer3;
                if (createLocalState3.S(stackUrl3, supportedLanguages)) {
                    b2.l1_2 cachedUrls = valueState;
                    String getEngineAction = (String) cachedUrls.getValue();
                    n2.s_2 initialName = c1.f_2.e(androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0F));
                    l1.x0_2 actionText = new l1.x0_2(1, 0, 7, 116);
                    ia.b_2 stackUrl4 = onValue;
                    boolean supportedLanguages2 = createLocalState3.f(stackUrl4);
                    Object isKeyValid = createLocalState3.P();
                    b2.f1_2 empty = b2.n_2.a;
                    if (supportedLanguages2 || isKeyValid == empty) {
                        isKeyValid = new SwitchLambda(5, stackUrl4, cachedUrls);
                        createLocalState3.m0(isKeyValid);
                    }
                    ia.b_2 derivedMessageState = (ia.b_2) isKeyValid;
                    l1.w0_2 getDisplayMessage = new l1.w0_2(derivedMessageState, null, null, 62);
                    Object nullable = createLocalState3.P();
                    if (nullable == empty) {
                        nullable = new StateSetterLambda(cachedUrls, 28);
                        createLocalState3.m0(nullable);
                    }
                    y1.m5_2.b(getEngineAction, (ia.b_2) nullable, initialName, false, null, null, PayloadCodec.signatureSpec169, null, null, null, null, false, null,
                            actionText, getDisplayMessage, true, 0, 0, null, null, createLocalState3, 12582960, 12779520, 8159096);
                } else {
                    createLocalState3.V();
                }
                return u9.q_2.a;
            }
        }
    }
}
