/*
 * Renders LogoMark when variant is 0 and LogoBadge for any other value, each with the captured
 * size, modifier and flags.
 */
package app.theme;

public final class ThemedLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final float size;
   public final androidx.compose.ui.Modifier modifier;
   public final int changed;

   /**
    * variant is the last constructor parameter even though it is the first field.
    */
   public ThemedLambda(float size, androidx.compose.ui.Modifier modifier, int changed, int variant) {
      this.variant = variant;
      this.size = size;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int variant = this.variant;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
      ((Integer) p2).intValue();
      switch (variant) {
         case 0: {
            // The captured flags pass through b2.b_2.D with bit 1 set, so 6 goes in as 7.
            int updatedChanged = b2.b_2.D(changed | 1);
            LogoMark.render(size, modifier, composer, updatedChanged);
            break;
         }
         default: {
            int updatedChanged = b2.b_2.D(changed | 1);
            LogoBadge.render(size, modifier, composer, updatedChanged);
            break;
         }
      }
      return u9.q_2.a;
   }
}
