/*
 * Deferred dismiss action for the reaction picker. It holds two states, a coroutine scope, an
 * animation level, an Animatable and a dismiss callback, and hands all six to
 * ReactionPickerUiKt.dismissOnce when invoked. Both switch branches make the same call, so every
 * variant behaves the same. The argument order must match dismissOnce: firstState, then scope,
 * then secondState.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class DeferredAction3 implements Function0 {
   public final int variant;
   public final androidx.compose.runtime.MutableState firstState;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final androidx.compose.runtime.MutableState secondState;
   public final AnimationLevel level;
   public final androidx.compose.animation.core.Animatable animatable;
   public final Function0 onDismiss;

   public DeferredAction3(androidx.compose.runtime.MutableState mutableState, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState secondState, AnimationLevel level, androidx.compose.animation.core.Animatable animatable, Function0 function0, int n) {
      this.variant = n;
      this.firstState = mutableState;
      this.scope = coroutineScope;
      this.secondState = secondState;
      this.level = level;
      this.animatable = animatable;
      this.onDismiss = function0;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            ReactionPickerUiKt.dismissOnce(this.firstState, this.scope, this.secondState, this.level, this.animatable, this.onDismiss);
            return u9.q_2.a;
         default:
            ReactionPickerUiKt.dismissOnce(this.firstState, this.scope, this.secondState, this.level, this.animatable, this.onDismiss);
            return u9.q_2.a;
      }
   }
}
