/*
 * Draws a QR code for a fixed string as a two-argument composable. invoke casts its first argument
 * to a Composer, unboxes and drops the second, and calls Helpers.QrCode with content, modifier,
 * that composer and b2.b_2.D(1). The serverError field only selects a switch branch, and both
 * branches make the same call.
 */
package app.chat.ui3;

public final class DeferredSetup implements kotlin.jvm.functions.Function2 {
   public final String content;
   public final androidx.compose.ui.Modifier modifier;
   public final int serverError;

   public DeferredSetup(String deviceAlreadyRegistered, androidx.compose.ui.Modifier modifier, int n, int i) {
      this.serverError = i;
      this.content = deviceAlreadyRegistered;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object registrationToken, Object activation) {
      androidx.compose.runtime.Composer registrationFailed = (androidx.compose.runtime.Composer)registrationToken;
      ((Integer)activation).intValue();
      switch(this.serverError) {
         case 0:
            int local = b2.b_2.D(1);
            app.util.Helpers.QrCode(this.content, this.modifier, registrationFailed, local);
            return u9.q_2.a;
         default:
            int serverError = b2.b_2.D(1);
            app.util.Helpers.QrCode(this.content, this.modifier, registrationFailed, serverError);
            return u9.q_2.a;
      }
   }
}
