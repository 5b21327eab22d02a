/*
 * Process-wide holders: three Boolean states that start at false, and a PseudoRandomTimer whose
 * seed the static initializer sets to -1.
 */
package app.chat.ui3;

public abstract class PreferenceKeys {
   /**
    * Being static, these states are shared by every reader in the process.
    */
   public static final androidx.compose.runtime.MutableState<Boolean> firstFlag = b2.b_2.v(false);
   public static final androidx.compose.runtime.MutableState<Boolean> secondFlag = b2.b_2.v(false);
   public static final androidx.compose.runtime.MutableState<Boolean> thirdFlag = b2.b_2.v(false);
   public static final PseudoRandomTimer unsetTimestamp;

   static {
      PseudoRandomTimer timer = new PseudoRandomTimer();
      timer.seed = -1L;
      unsetTimestamp = timer;
   }
}
