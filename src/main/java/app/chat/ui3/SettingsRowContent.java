/*
 * Composable button that checks a code held in one of two text states and, when clicked, runs a
 * SessionStateAction built from the session manager and both states. Variant 0 reads the code from
 * secondaryState, checks it with ProtocolCodec.normalizeBase32Code and builds action variant 0;
 * any other variant reads primaryState, checks it with Helpers.parseCode and builds action variant
 * 2. The action is cached in the composer's remembered slot between recompositions.
 */
package app.chat.ui3;

import app.call.ProtocolCodec;
import androidx.compose.runtime.Composer;
import app.chat.task.ComposerDefaults;
import androidx.compose.runtime.MutableState;
import app.theme.ThemeButtons;
import core.Unit;
import functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SettingsRowContent implements Function2 {

    public final int variant;
    public final ChatSessionManager owner;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public SettingsRowContent(ChatSessionManager chatSessionManager, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.owner = chatSessionManager;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The second argument is the Integer of changed flags for this call.
        int iIntValue = (Integer) obj2;
        switch (i) {
            case 0: {
                // When the two lowest flag bits equal 2 and the composer allows skipping, the body
                // is skipped and skipToGroupEnd keeps the composer's groups aligned.
                boolean shouldRun = (iIntValue & 3) != 2;
                Composer composer2 = composer;
                if (composer2.shouldExecute(shouldRun, iIntValue & 1)) {
                    ChatSessionManager chatSessionManager = this.owner;
                    boolean zChanged = composer2.changedInstance(chatSessionManager);
                    Object rememberedValue = composer2.rememberedValue();
                    MutableState codeState = this.secondaryState;
                    // The action is rebuilt only when the owner is a different instance or the
                    // slot is still empty; the two states are not part of this check, so the
                    // remembered action keeps the state objects it was first given.
                    if (zChanged || rememberedValue == ComposerDefaults.EMPTY) {
                        rememberedValue = new SessionStateAction(chatSessionManager, this.primaryState, codeState, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The button is enabled only while the entered code parses.
                    ThemeButtons.button((Function0) rememberedValue, null, ProtocolCodec.normalizeBase32Code((String) codeState.getValue()) != null, null, Codec.buttonLabel, composer2, 24576, 10);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean shouldRun = (iIntValue & 3) != 2;
                Composer composer2 = composer;
                if (composer2.shouldExecute(shouldRun, iIntValue & 1)) {
                    ChatSessionManager chatSessionManager = this.owner;
                    boolean zChanged = composer2.changedInstance(chatSessionManager);
                    Object rememberedValue = composer2.rememberedValue();
                    MutableState codeState = this.primaryState;
                    if (zChanged || rememberedValue == ComposerDefaults.EMPTY) {
                        rememberedValue = new SessionStateAction(chatSessionManager, codeState, this.secondaryState, 2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // Enabled only while parseCode returns non-null for the primary state's
                    // current text, which is read again on each recomposition.
                    ThemeButtons.button((Function0) rememberedValue, null, app.util.Helpers.parseCode((String) codeState.getValue()) != null, null, SettingsLabels.buttonLabel, composer2, 24576, 10);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
