/*
 * Composable body that picks the screen for the current tab. invoke first lets the composer skip
 * the whole body. It then reads screenState as a TabType and calls one CallComposables screen per
 * ordinal, passing each the shared UiState and ChatSessionManager. Each branch runs in its own
 * replace group with a distinct key, so one tab's remembered state stays apart from another's. The
 * wallpaper branch also works out whether a call is active and an optional override account.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.call.CallPhase;
import app.call.CallState2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenSwitcher implements Function2 {
   public final UiState actionState;
   public final ChatSessionManager navigator;
   public final boolean enabled;
   public final Function1 onAction;
   public final MutableState screenState;
   public final CallState2 viewModelState;
   public final boolean hasOverride;
   public final ChatViewState overrideValue;
   public final Function2 contentBuilder;

   public ScreenSwitcher(UiState actionState, ChatSessionManager navigator, MutableState screenState, CallState2 viewModelState, boolean hasOverride, ChatViewState overrideValue, Function2 contentBuilder, boolean enabled, Function1 onAction) {
      this.actionState = actionState;
      this.navigator = navigator;
      this.screenState = screenState;
      this.viewModelState = viewModelState;
      this.hasOverride = hasOverride;
      this.overrideValue = overrideValue;
      this.contentBuilder = contentBuilder;
      this.enabled = enabled;
      this.onAction = onAction;
   }

   @Override
   public final Object invoke(Object chatMessageGroup, Object messageListLocalState) {
      Composer composer = (Composer)chatMessageGroup;
      int senderSignature = (Integer)messageListLocalState;
      Composer composerImpl = composer;
      // A changed value whose low two bits are 2 marks the arguments as unchanged. If the composer
      // then chooses to skip, skipToGroupEnd closes the group and nothing below runs.
      if (!composerImpl.shouldExecute((senderSignature & 3) != 2, senderSignature & 1)) {
         composerImpl.skipToGroupEnd();
         return Unit.INSTANCE;
      }
      MutableState screenState = this.screenState;
      // Reading the state during composition subscribes this scope, so a tab change recomposes it.
      // The value must be a non-null TabType, or the cast or the ordinal call throws.
      int screen = ((TabType)screenState.getValue()).ordinal();
      UiState engineState = this.actionState;
      ChatSessionManager src = this.navigator;
      switch (screen) {
         case 0:
            composerImpl.startReplaceGroup(-1767456287);
            // The StateSetter is rebuilt only when screenState is a different object or nothing is
            // remembered yet, so the callback handed to the preview keeps its identity across
            // recompositions.
            boolean stateChanged = composerImpl.changed(screenState);
            Object backgroundResource = composerImpl.rememberedValue();
            if (stateChanged || backgroundResource == Composer.Companion.getEmpty()) {
               backgroundResource = new StateSetter(screenState, 7);
               composerImpl.updateRememberedValue(backgroundResource);
            }

            Function0 previousTimestamp = (Function0)backgroundResource;
            CallPhase call = this.viewModelState.getPhase();
            // Any phase other than IDLE or ENDED counts as active; for example, a null phase gives
            // true.
            boolean backgroundInfo = call == CallPhase.IDLE || call == CallPhase.ENDED ? false : true;
            String senderSignature2;
            // An account is passed only when hasOverride is set and overrideValue is non-null;
            // every other case passes null.
            if (this.hasOverride) {
               ChatViewState override = this.overrideValue;
               senderSignature2 = override != null ? override.getAccount() : null;
            } else {
               senderSignature2 = null;
            }

            CallComposables.showWallpaperPreview(engineState, src, previousTimestamp, backgroundInfo, senderSignature2, composerImpl, 8);
            composerImpl.endReplaceGroup();
            break;
         case 1:
            composerImpl.startReplaceGroup(-1767449158);
            CallComposables.showCallsList(engineState, src, this.contentBuilder, composerImpl, 8);
            composerImpl.endReplaceGroup();
            break;
         case 2:
            composerImpl.startReplaceGroup(-1767447118);
            CallComposables.ContactRequests(engineState, src, composerImpl, 8);
            composerImpl.endReplaceGroup();
            break;
         case 3:
            composerImpl.startReplaceGroup(-1767445305);
            CallComposables.SettingsContent(engineState, src, this.enabled, this.onAction, composerImpl, 8);
            composerImpl.endReplaceGroup();
            break;
         default:
            // An ordinal past 3 still opens and closes a group before throwing, which keeps the
            // composer's group nesting balanced.
            composerImpl.startReplaceGroup(-1767457381);
            composerImpl.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
      }

      return Unit.INSTANCE;
   }
}
