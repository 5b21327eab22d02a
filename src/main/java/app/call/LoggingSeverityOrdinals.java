/*
 * Table from each webrtc Logging.Severity ordinal to a case number: LS_ERROR gives 1, LS_WARNING
 * gives 2, and every other severity stays 0.
 */
package app.call;

import org.webrtc.Logging;

public abstract class LoggingSeverityOrdinals {
   public static final int[] $SwitchMap$org$webrtc$Logging$Severity;

   static {
      int[] ordinals = new int[Logging.Severity.values().length];
      try {
         // Catching NoSuchFieldError leaves the slot at 0 if that constant is absent from the
         // runtime enum.
         ordinals[Logging.Severity.LS_ERROR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[Logging.Severity.LS_WARNING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$org$webrtc$Logging$Severity = ordinals;
   }
}
