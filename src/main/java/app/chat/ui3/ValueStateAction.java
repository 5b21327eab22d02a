/*
 * Three composable bodies that share a callback, onValue, and a string MutableState, valueState.
 * Kinds 0 and 1 draw ThemeButtons.iconButton with a remembered TextValueAction of kind 0 or 2.
 * Kind 1's button is enabled from the current text. Other kinds pass the current text,
 * KeyboardOptions, KeyboardActions and a value-change lambda to y1.m5_2.b. Each body runs only
 * when shouldExecute allows it and otherwise skips to the group end.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import app.theme.ThemeButtons;

public final class ValueStateAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onValue;
    public final androidx.compose.runtime.MutableState valueState;

    public ValueStateAction(kotlin.jvm.functions.Function1 onValue, androidx.compose.runtime.MutableState valueState, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                int changed2 = (Integer) changed;
                boolean isUpdating = (changed2 & 3) != 2;
                int stackUrl = changed2 & 1;
                androidx.compose.runtime.Composer createLocalState = composer1;
                if (createLocalState.shouldExecute(isUpdating, stackUrl)) {
                    kotlin.jvm.functions.Function1 callback = onValue;
                    boolean callbackChanged = createLocalState.changed(callback);
                    Object nextParentId = createLocalState.rememberedValue();
                    // A new action is made and remembered when the callback changed or the slot
                    // holds b2.n_2.a. Otherwise the earlier instance is reused, so the button
                    // keeps the same lambda across recompositions.
                    if (callbackChanged || nextParentId == b2.n_2.a) {
                        // valueState is not a remember key, so the action keeps the state object
                        // captured with it.
                        nextParentId = new TextValueAction(callback, valueState, 0);
                        createLocalState.updateRememberedValue(nextParentId);
                    }
                    ThemeButtons.iconButton((Function0) nextParentId, null, false, null, ComponentRegistry.iconContent, createLocalState, 24576, 14);
                } else {
                    createLocalState.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changed3 = (Integer) changed;
                boolean isUpdating2 = (changed3 & 3) != 2;
                int stackUrl2 = changed3 & 1;
                androidx.compose.runtime.Composer createLocalState2 = composer2;
                if (createLocalState2.shouldExecute(isUpdating2, stackUrl2)) {
                    kotlin.jvm.functions.Function1 callback2 = onValue;
                    boolean callbackChanged2 = createLocalState2.changed(callback2);
                    Object nextParentId2 = createLocalState2.rememberedValue();
                    androidx.compose.runtime.MutableState valueState2 = valueState;
                    if (callbackChanged2 || nextParentId2 == b2.n_2.a) {
                        nextParentId2 = new TextValueAction(callback2, valueState2, 2);
                        createLocalState2.updateRememberedValue(nextParentId2);
                    }
                    // The enabled flag is the negation of qa.j_2.B0 on the current text. It is
                    // read during composition, so it is recomputed whenever the text changes.
                    ThemeButtons.iconButton((Function0) nextParentId2, null, !qa.j_2.B0((String) valueState2.getValue()), null, PayloadCodec.signatureSpec166, createLocalState2, 24576, 10);
                } else {
                    createLocalState2.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                int changed4 = (Integer) changed;
                boolean supportedLanguages = (changed4 & 3) != 2;
                int stackUrl3 = changed4 & 1;
                androidx.compose.runtime.Composer createLocalState3 = composer3;
                if (createLocalState3.shouldExecute(supportedLanguages, stackUrl3)) {
                    androidx.compose.runtime.MutableState cachedUrls = valueState;
                    String getEngineAction = (String) cachedUrls.getValue();
                    // The modifier and the keyboard options are rebuilt on every composition
                    // rather than remembered.
                    androidx.compose.ui.Modifier initialName = c1.f_2.e(androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0F));
                    androidx.compose.foundation.text.KeyboardOptions actionText = l1.TextKt.x0_2(1, 0, 7, 116);
                    kotlin.jvm.functions.Function1 stackUrl4 = onValue;
                    boolean supportedLanguages2 = createLocalState3.changed(stackUrl4);
                    Object isKeyValid = createLocalState3.rememberedValue();
                    Object empty = b2.n_2.a;
                    if (supportedLanguages2 || isKeyValid == empty) {
                        // SwitchLambda kind 5 holds the callback and the state. Only this lambda
                        // becomes the KeyboardActions argument, and it is rebuilt when the
                        // callback changes.
                        isKeyValid = new SwitchLambda(5, stackUrl4, cachedUrls);
                        createLocalState3.updateRememberedValue(isKeyValid);
                    }
                    kotlin.jvm.functions.Function1 derivedMessageState = (kotlin.jvm.functions.Function1) isKeyValid;
                    androidx.compose.foundation.text.KeyboardActions getDisplayMessage = l1.TextKt.w0_2(derivedMessageState, null, null, 62);
                    Object nullable = createLocalState3.rememberedValue();
                    // The value-change lambda is remembered with no key and built once on the
                    // first composition, because it captures only the state object.
                    if (nullable == empty) {
                        nullable = new StateSetterLambda(cachedUrls, 28);
                        createLocalState3.updateRememberedValue(nullable);
                    }
                    // The text shown is the value read at the start of this composition.
                    y1.m5_2.b(getEngineAction, (kotlin.jvm.functions.Function1) nullable, initialName, false, null, null, PayloadCodec.signatureSpec169, null, null, null, null, false, null,
                            actionText, getDisplayMessage, true, 0, 0, null, null, createLocalState3, 12582960, 12779520, 8159096);
                } else {
                    createLocalState3.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
        }
    }
}
