package app.call;

import coroutines.SuspendFrame;
import suspension.SuspendState;

public final class OwnerContinuation extends SuspendFrame {
   public Object result;
   public int labelBits;
   public final SuspendCollector owner;

   public OwnerContinuation(SuspendCollector owner, SuspendFrame completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      this.owner.collect(null, null, this);
      return SuspendState.COROUTINE_SUSPENDED;
   }
}
