package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class DeferredAction3 implements Function0 {
   public final int variant;
   public final b2.l1_2 firstState;
   public final sa.v scope;
   public final b2.l1_2 secondState;
   public final AnimationLevel level;
   public final u0.c_2 animatable;
   public final Function0 onDismiss;

   public DeferredAction3(b2.l1_2 mutableState, sa.v coroutineScope, b2.l1_2 secondState, AnimationLevel level, u0.c_2 animatable, Function0 function0, int n) {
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
            ReactionPickerUi.dismissOnce(this.firstState, this.scope, this.secondState, this.level, this.animatable, this.onDismiss);
            return u9.q_2.a;
         default:
            ReactionPickerUi.dismissOnce(this.firstState, this.scope, this.secondState, this.level, this.animatable, this.onDismiss);
            return u9.q_2.a;
      }
   }
}
