package app.chat.ui3;

public abstract class PreferenceKeys {
   public static final b2.u1_2 firstFlag = b2.b_2.v(false);
   public static final b2.u1_2 secondFlag = b2.b_2.v(false);
   public static final b2.u1_2 thirdFlag = b2.b_2.v(false);
   public static final PseudoRandomTimer unsetTimestamp;

   static {
      PseudoRandomTimer timer = new PseudoRandomTimer();
      timer.timestamp = -1L;
      unsetTimestamp = timer;
   }
}
