/*
 * ApiResult that passes 9 to its parent and carries a TurnCredentials value as its error.
 */
package app.call;

public final class WrappedError extends ApiResult {
   public final TurnCredentials error;

   public WrappedError(TurnCredentials error) {
      super(9);
      this.error = error;
   }
}
