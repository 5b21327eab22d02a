package app.chat.ui3;

import app.call.CallPhase;
import app.call.CallState2;
import kotlin.jvm.functions.Function0;

public final class ScreenSwitcher implements ia.d_2 {
   public final CallEngineState actionState;
   public final ChatSessionManager navigator;
   public final boolean enabled;
   public final ia.b_2 onAction;
   public final b2.l1_2 screenState;
   public final CallState2 viewModelState;
   public final boolean hasOverride;
   public final ChatViewState overrideValue;
   public final ia.d_2 contentBuilder;

   public ScreenSwitcher(CallEngineState actionState, ChatSessionManager navigator, b2.l1_2 screenState, CallState2 viewModelState, boolean hasOverride, ChatViewState overrideValue, ia.d_2 contentBuilder, boolean enabled, ia.b_2 onAction) {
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
      b2.o_2 composer = (b2.o_2)chatMessageGroup;
      int senderSignature = (Integer)messageListLocalState;
      b2.v composerImpl = (b2.v)composer;
      if (!composerImpl.S(senderSignature & 1, (senderSignature & 3) != 2)) {
         composerImpl.V();
         return u9.q_2.a;
      }
      b2.l1_2 screenState = this.screenState;
      int screen = ((ScreenMode)screenState.getValue()).ordinal();
      CallEngineState engineState = this.actionState;
      ChatSessionManager src = this.navigator;
      switch (screen) {
         case 0:
            composerImpl.b0(-1767456287);
            boolean stateChanged = composerImpl.f(screenState);
            Object backgroundResource = composerImpl.P();
            if (stateChanged || backgroundResource == b2.n_2.a) {
               backgroundResource = new StateSetter(screenState, 7);
               composerImpl.m0(backgroundResource);
            }

            Function0 previousTimestamp = (Function0)backgroundResource;
            CallPhase call = this.viewModelState.phase;
            boolean backgroundInfo = call == CallPhase.IDLE || call == CallPhase.ENDED ? false : true;
            String senderSignature2;
            if (this.hasOverride) {
               ChatViewState override = this.overrideValue;
               senderSignature2 = override != null ? override.account : null;
            } else {
               senderSignature2 = null;
            }

            CallComposables.showWallpaperPreview(engineState, src, previousTimestamp, backgroundInfo, senderSignature2, composerImpl, 8);
            composerImpl.p(false);
            break;
         case 1:
            composerImpl.b0(-1767449158);
            CallComposables.showCallsList(engineState, src, this.contentBuilder, composerImpl, 8);
            composerImpl.p(false);
            break;
         case 2:
            composerImpl.b0(-1767447118);
            CallComposables.ContactRequests(engineState, src, composerImpl, 8);
            composerImpl.p(false);
            break;
         case 3:
            composerImpl.b0(-1767445305);
            CallComposables.SettingsContent(engineState, src, this.enabled, this.onAction, composerImpl, 8);
            composerImpl.p(false);
            break;
         default:
            composerImpl.b0(-1767457381);
            composerImpl.p(false);
            throw new b6.c_2();
      }

      return u9.q_2.a;
   }
}
