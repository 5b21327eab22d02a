/*
 * Continuation for SuspendCollector.collect. When resumed, it saves the result, sets the top bit
 * of labelBits and calls owner.collect again with null arguments and itself.
 */
package app.call;

import kotlin.coroutines.Continuation;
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
      // Integer.MIN_VALUE is the sign bit alone, so the OR sets that bit and leaves the lower bits
      // unchanged.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.collect(null, null, this);
   }
}
