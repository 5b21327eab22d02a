package app.theme;

public final class ThemedLambda implements ia.d_2 {
   public final int variant;
   public final float size;
   public final n2.s_2 modifier;
   public final int changed;

   public ThemedLambda(float size, n2.s_2 modifier, int changed, int variant) {
      this.variant = variant;
      this.size = size;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int variant = this.variant;
      b2.o_2 composer = (b2.o_2) p1;
      ((Integer) p2).intValue();
      switch (variant) {
         case 0: {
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
