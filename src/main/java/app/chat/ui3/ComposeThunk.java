/*
 * Recomposition thunk that calls one of four composables again with the five values it captured
 * and the stored flags, chosen by kind. Kind 0 calls EmojiPickerKt.ShowEmojiPicker. Kind 1 calls
 * u0.f1_2.a with a Transition and its TransitionAnimationState. Kind 2 calls x0.g_2.c with a
 * string, an x0.c_2, a Modifier, a Function3 and a Function0. Other kinds call y1.y3_2.a with a
 * ColorScheme, a Typography and a ComposableLambda. Every branch passes flags | 1 through b2.b_2.D
 * as the last argument.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ComposeThunk implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * These slots are untyped. Each branch casts them back to the types its kind expects, so a
     * kind paired with the wrong values fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * These are the bits from the original call; for example, 6 becomes 7 before it is passed to
     * b2.b_2.D.
     */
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

    /**
     * This constructor fixes kind 2. It stores imeState in first and text in second, which is
     * where the kind-2 branch reads them back.
     */
    public ComposeThunk(String text, x0.c_2 imeState, androidx.compose.ui.Modifier inputProcessor, kotlin.jvm.functions.Function3 inputWrapper, Function0 sendEnabled, int flags) {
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
                androidx.compose.ui.Modifier inputState = (androidx.compose.ui.Modifier) third;
                kotlin.jvm.functions.Function1 emitOnChange = (kotlin.jvm.functions.Function1) fourth;
                Function0 cryptoState = (Function0) fifth;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                int changed1 = ((Integer) changed).intValue();
                // ChatMemberLoader.INSTANCE is passed ahead of the five captured values.
                EmojiPickerKt.ShowEmojiPicker(ChatMemberLoader.INSTANCE, vm, selectContacts, inputState, emitOnChange, cryptoState, composer1, b2.b_2.D(flags | 1));
                break;
            }
            case 1: {
                androidx.compose.animation.core.Transition showContactDialog = (androidx.compose.animation.core.Transition) first;
                androidx.compose.animation.core.Transition.TransitionAnimationState userLabel = (androidx.compose.animation.core.Transition.TransitionAnimationState) second;
                u0.u_2 getDisplayMessage = (u0.u_2) fifth;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changed2 = ((Integer) changed).intValue();
                int newContacts = b2.b_2.D(flags | 1);
                // third and fourth are passed as plain Objects, without casts.
                u0.f1_2.a(showContactDialog, userLabel, third, fourth, getDisplayMessage, composer2, newContacts);
                break;
            }
            case 2: {
                String getHistoryWarningState = (String) second;
                x0.c_2 imeState = (x0.c_2) first;
                androidx.compose.ui.Modifier inputProcessor = (androidx.compose.ui.Modifier) third;
                kotlin.jvm.functions.Function3 inputWrapper = (kotlin.jvm.functions.Function3) fourth;
                Function0 sendEnabled = (Function0) fifth;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                int changed3 = ((Integer) changed).intValue();
                int isUnlocked = b2.b_2.D(flags | 1);
                // The call takes the text first and imeState second, the reverse of the order they
                // are stored in.
                x0.g_2.c(getHistoryWarningState, imeState, inputProcessor, inputWrapper, sendEnabled, composer3, isUnlocked);
                break;
            }
            // This branch handles kind 3 and every other value outside 0 to 2.
            default: {
                androidx.compose.material3.ColorScheme getThemeColorsOrNull = (androidx.compose.material3.ColorScheme) first;
                y1.g4_2 onCompositionLoaded = (y1.g4_2) second;
                y1.k6_2 onPlayRequested = (y1.k6_2) third;
                androidx.compose.material3.Typography appTypography = (androidx.compose.material3.Typography) fourth;
                androidx.compose.runtime.internal.ComposableLambda isRecording = (androidx.compose.runtime.internal.ComposableLambda) fifth;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                int changed4 = ((Integer) changed).intValue();
                int getVisualContent = b2.b_2.D(flags | 1);
                y1.y3_2.a(getThemeColorsOrNull, onCompositionLoaded, onPlayRequested, appTypography, isRecording, composer4, getVisualContent);
                break;
            }
        }
        return u9.q_2.a;
    }
}
