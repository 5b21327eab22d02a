package app.call;

public final class FailureCallback extends ApiResult {
   public final int kind;
   public final CallSession owner;

   public FailureCallback(CallSession owner, int kind) {
      super(5);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onSetFailure(String error) {
      switch(this.kind) {
      case 0:
         CallSession.notifyFailure(this.owner);
         return;
      default:
         CallSession.notifyFailure(this.owner);
      }
   }
}
