/*
 * Stores a timestamp and a callback and shows them as a two-argument composable, with variant
 * deciding how the callback is typed. Variant 0 casts it to Function0 and calls
 * FamilyScreensKt.ShareExpiryNotice. Any other variant casts it to Function2 and calls r0_2.c.
 * Each call gets expiresAt, the composer and b2.b_2.D(1).
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;
import z1.r0_2;

public final class WrappedCallback implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final kotlin.Function callback;
   public final long expiresAt;

   public WrappedCallback(long expiresAt, kotlin.Function callback, int flags, int variant) {
      this.variant = variant;
      this.expiresAt = expiresAt;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      switch(this.variant) {
         case 0:
            // The cast happens only when invoke runs, so a callback of the wrong kind for the
            // variant fails with ClassCastException at that point.
            Function0 onExpired = (Function0)this.callback;
            int changed = b2.b_2.D(1);
            FamilyScreensKt.ShareExpiryNotice(this.expiresAt, onExpired, composer, changed);
            return u9.q_2.a;
         default:
            kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2)this.callback;
            int changedFlags = b2.b_2.D(1);
            r0_2.c(this.expiresAt, content, composer, changedFlags);
            return u9.q_2.a;
      }
   }
}
