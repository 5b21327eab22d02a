/*
 * Renders ThemedBox again, when Compose invokes it with a Composer, using the style, elevation and
 * border choice captured at construction.
 */
package app.theme;

public final class ThemedBoxLambda implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.Modifier style;
   public final float elevation;
   public final boolean bordered;

   public ThemedBoxLambda(androidx.compose.ui.Modifier style, float elevation, boolean bordered, int changed) {
      this.style = style;
      this.elevation = elevation;
      this.bordered = bordered;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
      ((Integer) p2).intValue();
      // The flags handed to render come from b2.b_2.D(7), not from p2 or from the constructor's
      // changed argument.
      int changed = b2.b_2.D(7);
      ThemedBox.render(style, elevation, bordered, composer, changed);
      return u9.q_2.a;
   }
}
