/*
 * Observer that, on onSetFailure, calls CallCryptor.fail with its owner and does not look at the
 * error text.
 */
package app.call;

public final class FailureCallback extends CreateSdpObserver {
   public final int kind;
   public final CallCryptor owner;

   public FailureCallback(CallCryptor owner, int kind) {
      super(5);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onSetFailure(String error) {
      // Both cases make the same call, so kind does not change the outcome.
      switch(this.kind) {
      case 0:
         CallCryptor.fail(this.owner);
         return;
      default:
         CallCryptor.fail(this.owner);
      }
   }
}
