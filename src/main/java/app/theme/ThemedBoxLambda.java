package app.theme;

public final class ThemedBoxLambda implements ia.d_2 {
   public final n2.s_2 style;
   public final float elevation;
   public final boolean bordered;

   public ThemedBoxLambda(n2.s_2 style, float elevation, boolean bordered, int changed) {
      this.style = style;
      this.elevation = elevation;
      this.bordered = bordered;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      b2.o_2 composer = (b2.o_2) p1;
      ((Integer) p2).intValue();
      int changed = b2.b_2.D(7);
      ThemedBox.render(style, elevation, bordered, composer, changed);
      return u9.q_2.a;
   }
}
