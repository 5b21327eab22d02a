/*
 * One Function2 class stands for five composable callbacks, picked by $r8$classId set in the
 * constructor. Each constructor stores its captured values in the shared slots $tmp0 to $tmp4, and
 * invoke casts them back to the types the chosen branch needs, so what a slot means depends on the
 * id. Ids 1, 2 and 4 have their own constructors, while the last constructor takes the id from its
 * caller and is the only way to reach ids 0 and 3. Every branch except 1 forwards to a composable;
 * branch 1 renders inline.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import actions.ActionHandler;

import app.call.Member;
import app.chat.task.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.chat.task.ComposerDefaults;
import app.theme.AppTheme;
import app.theme.CallState;
import app.theme.FontFamilies;
import app.theme.ImageCache;
import app.theme.MascotTextStyles;
import app.theme.ThemedContent;

import kotlin.jvm.functions.Function1;
import lambda.Function2;

import androidx.compose.ui.Modifier;

import runtime.Unit;

import sizing.SizeUnits;

import work.executor.Closeables;

public final /* synthetic */ class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Ids 0 to 3 have their own cases, and any other value runs the
     * SizeField branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Generic capture slot whose type depends on $r8$classId. For example, $tmp0 is the UiState
     * for id 0 but the Member for id 1.
     */
    public final /* synthetic */ Object $tmp0;
    public final /* synthetic */ Object $tmp1;
    public final /* synthetic */ Object $tmp2;
    public final /* synthetic */ boolean $tmp3;
    public final /* synthetic */ Object $tmp4;

    /**
     * Builds id 4. $tmp4 and $tmp0 hold the two strings, $tmp1 the Function1 and $tmp2 the
     * Modifier, matching the order in which invoke's default branch reads them.
     */
    public /* synthetic */ ComposeLambda(String str, String str2, Function1 function1, boolean z10, Modifier modifier, int i10) {
        this.$r8$classId = 4;
        this.$tmp4 = str;
        this.$tmp0 = str2;
        this.$tmp1 = function1;
        this.$tmp3 = z10;
        this.$tmp2 = modifier;
    }

    /**
     * Builds id 2 for the MascotText branch. The slot each value goes into matches the cast
     * applied to it in case 2.
     */
    public /* synthetic */ ComposeLambda(CallState callState, FontFamilies fontFamilies, boolean z10, AppTheme appTheme, ActionHandler actionHandler, int i10) {
        this.$r8$classId = 2;
        this.$tmp0 = callState;
        this.$tmp1 = fontFamilies;
        this.$tmp3 = z10;
        this.$tmp2 = appTheme;
        this.$tmp4 = actionHandler;
    }

    /**
     * Builds id 1. $tmp3 decides whether the button is drawn, and $tmp1, $tmp0, $tmp2 and $tmp4
     * feed the remembered ChatActionTask.
     */
    public /* synthetic */ ComposeLambda(boolean z10, ChatSessionManager chatSessionManager, Member member, Function0 function0, Function0 function02) {
        this.$r8$classId = 1;
        this.$tmp3 = z10;
        this.$tmp1 = chatSessionManager;
        this.$tmp0 = member;
        this.$tmp2 = function0;
        this.$tmp4 = function02;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The value of the second argument plays no part here; the flags come only from a
                // fixed constant.
                int changedFlags = ComposeRuntime.updateChangedFlags(9);
                CallComposables.showWallpaperPreview((UiState) this.$tmp0, (ChatSessionManager) this.$tmp1, (Function0) this.$tmp2, this.$tmp3, (String) this.$tmp4, composer, changedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Reads the low two bits and bit 0 of the incoming mask, and shouldExecute uses
                // both to decide whether to recompose or skip. For example, a mask of 6 gives z10
                // false (6 & 3 = 2) and i11 0.
                boolean z10 = (intValue & 3) != 2;
                int i11 = intValue & 1;
                Composer composer2Impl = composer2;
                if (!composer2Impl.shouldExecute(z10, i11)) {
                    // Skipping jumps past this group and keeps its earlier output.
                    composer2Impl.skipToGroupEnd();
                    break;
                } else {
                    boolean z11 = this.$tmp3;
                    // The button is emitted only when $tmp3 is false. Otherwise an empty replace
                    // group with a different key is opened, so the endReplaceGroup below always
                    // has a group to close.
                    if (!z11) {
                        composer2Impl.startReplaceGroup(1447368461);
                        ChatSessionManager chatSessionManager = (ChatSessionManager) this.$tmp1;
                        Object obj4 = this.$tmp0;
                        // Uses non-short-circuit | so every changed check runs and records its
                        // input, even after an earlier one has returned true.
                        boolean changedObject = composer2Impl.changedInstance(chatSessionManager) | composer2Impl.changed((Member) obj4) | composer2Impl.changed((Function0) this.$tmp2) | composer2Impl.changed((Function0) this.$tmp4);
                        Object obj5 = composer2Impl.rememberedValue();
                        // Builds a new ChatActionTask when any input changed or nothing has been
                        // remembered yet (the Empty marker). Otherwise the cached task is reused
                        // across recompositions, so the click handler keeps its identity.
                        if (changedObject || obj5 == ComposerDefaults.Empty) {
                            obj5 = new ChatActionTask((ChatSessionManager) this.$tmp1, (Member) obj4, (Function0) this.$tmp2, (Function0) this.$tmp4, 18);
                            composer2Impl.updateRememberedValue(obj5);
                        }
                        // The remembered task is passed as the button's Function0. The other
                        // arguments are fixed values.
                        ThemedContent.ThemedButton((Function0) obj5, null, false, null, PayloadCodec.signatureSpec125, composer2Impl, 24576, 14);
                    } else {
                        composer2Impl.startReplaceGroup(1902241895);
                    }
                    // Closes whichever of the two replace groups was started above.
                    composer2Impl.endReplaceGroup();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposeRuntime.updateChangedFlags(24577);
                MascotTextStyles.MascotText((CallState) this.$tmp0, (FontFamilies) this.$tmp1, this.$tmp3, (AppTheme) this.$tmp2, (ActionHandler) this.$tmp4, composer3, changedFlags2);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = ComposeRuntime.updateChangedFlags(65);
                Closeables.showAgeGroupImage((AgeGroup) this.$tmp0, (ImageCache) this.$tmp1, (Function0) this.$tmp2, this.$tmp3, (ChildLevel) this.$tmp4, composer4, changedFlags3);
                break;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags4 = ComposeRuntime.updateChangedFlags(385);
                SizeUnits.SizeField((String) this.$tmp4, (String) this.$tmp0, (Function1) this.$tmp1, this.$tmp3, (Modifier) this.$tmp2, composer5, changedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor for ids 0 and 3, or any id the caller passes. Here $tmp2 is always typed
     * as Function0.
     */
    public /* synthetic */ ComposeLambda(Object obj, Object obj2, Function0 function0, boolean z10, Object obj4, int i10, int i11) {
        this.$r8$classId = i11;
        this.$tmp0 = obj;
        this.$tmp1 = obj2;
        this.$tmp2 = function0;
        this.$tmp3 = z10;
        this.$tmp4 = obj4;
    }
}
