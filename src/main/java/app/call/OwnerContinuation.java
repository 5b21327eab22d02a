package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final SuspendCollector owner;

   public OwnerContinuation(SuspendCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      this.owner.collect(null, null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
