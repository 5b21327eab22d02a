/*
 * Calls b0.j_2.i with the captured ThemeLevel, palette, colour and modifier on the Composer passed
 * in as p1. Both switch branches make the same call, so the value of $tmp0_safe_call does not
 * change what runs.
 */
package app.theme;

public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
   public final int $tmp0_safe_call;
   public final ThemeLevel $shapes;
   public final EditionPalette $palette;
   public final androidx.compose.ui.graphics.Color $typography;
   public final androidx.compose.ui.Modifier $spacing;
   public final int $changed$iv;

   /**
    * Parameters are stored under the field names shown, so the ThemeLevel lands in $shapes and the
    * Modifier in $spacing.
    */
   public ThemedContentLambda(ThemeLevel shapes, EditionPalette palette, androidx.compose.ui.graphics.Color typography, androidx.compose.ui.Modifier spacing, int changed$iv, int $tmp0_safe_call) {
      this.$tmp0_safe_call = $tmp0_safe_call;
      this.$shapes = shapes;
      this.$palette = palette;
      this.$typography = typography;
      this.$spacing = spacing;
      this.$changed$iv = changed$iv;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.$tmp0_safe_call) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            // The captured flags get their lowest bit set before b2.b_2.D, so 4 goes in as 5 and 5
            // stays 5.
            int changed = b2.b_2.D(this.$changed$iv | 1);
            b0.j_2.i(this.$shapes, this.$palette, this.$typography, this.$spacing, composer, changed);
            break;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
            ((Integer) p2).intValue();
            int changed = b2.b_2.D(this.$changed$iv | 1);
            b0.j_2.i(this.$shapes, this.$palette, this.$typography, this.$spacing, composer, changed);
            break;
         }
      }
      return u9.q_2.a;
   }
}
