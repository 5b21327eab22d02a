package app.theme;

public final class ThemedSurfaceLambda implements ia.d_2 {
   public final int $tmp0_safe_call;
   public final EditionTokens $theme;
   public final boolean $dark;
   public final FontFamilies $fonts;
   public final j2.f_2 $content;

   public ThemedSurfaceLambda(EditionTokens theme, boolean dark, FontFamilies fonts, j2.f_2 content, int $tmp0_safe_call) {
      this.$tmp0_safe_call = $tmp0_safe_call;
      this.$theme = theme;
      this.$dark = dark;
      this.$fonts = fonts;
      this.$content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int variant = this.$tmp0_safe_call;
      b2.o_2 composer = (b2.o_2) p1;
      int changed = (Integer) p2;
      switch (variant) {
         case 0: {
            boolean shouldCompose = (changed & 3) != 2;
            int skipBit = changed & 1;
            b2.v composerImpl = (b2.v) composer;
            if (composerImpl.S(skipBit, shouldCompose)) {
               EditionTokens theme = this.$theme;
               y1.g1_2 colorScheme = ThemeMapping.toColorScheme(this.$dark ? theme.darkPalette : theme.lightPalette);
               y1.k9_2 typography = ThemeMapping.toEditionTypography(theme, this.$fonts);
               y1.y3_2.b(colorScheme, ThemeMapping.toExtendedThemeTokens(theme), typography, this.$content, composerImpl, 0);
            } else {
               composerImpl.V();
            }
            return u9.q_2.a;
         }
         default: {
            boolean shouldCompose = (changed & 3) != 2;
            int skipBit = changed & 1;
            b2.v composerImpl = (b2.v) composer;
            if (composerImpl.S(skipBit, shouldCompose)) {
               EditionTokens theme = this.$theme;
               y1.g1_2 colorScheme = ThemeMapping.toColorScheme(this.$dark ? theme.darkPalette : theme.lightPalette);
               y1.k9_2 typography = ThemeMapping.toEditionTypography(theme, this.$fonts);
               y1.y3_2.b(colorScheme, ThemeMapping.toExtendedThemeTokens(theme), typography, this.$content, composerImpl, 0);
            } else {
               composerImpl.V();
            }
            return u9.q_2.a;
         }
      }
   }
}
