/*
 * Lookup table that turns an ErrorCode ordinal into a small case number for a switch. Slots 4, 7,
 * 9 and 5 receive 1 to 4 in that order, and every other slot stays 0.
 */
package app.chat.ui3;

import app.call.ErrorCode;

// Switch table indexed by ErrorCode ordinals.
public abstract class PlayerStateMap {
   public static final int[] $SwitchMap$app$call$AcceptanceStatus;

   static {
      int[] mapping = new int[ErrorCode.values().length];
      // Each write sits in its own try block, so a NoSuchFieldError here leaves just that slot at
      // 0 while the remaining writes still run.
      try {
         ErrorCode status = ErrorCode.ACCEPTED_VOLATILE;
         mapping[4] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ErrorCode status = ErrorCode.ACCEPTED_VOLATILE;
         mapping[7] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ErrorCode status = ErrorCode.ACCEPTED_VOLATILE;
         mapping[9] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ErrorCode status = ErrorCode.ACCEPTED_VOLATILE;
         mapping[5] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$call$AcceptanceStatus = mapping;
   }
}
