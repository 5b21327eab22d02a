/*
 * Applies an edition's look to content during composition. When the composer should run, it picks
 * the dark or light palette of the captured EditionTokens and turns it into a material3
 * ColorScheme. It then builds Typography from the tokens and fonts and passes these, the extended
 * tokens and the content to y1.y3_2.b; otherwise it skips the group. Both switch branches do the
 * same, so $tmp0_safe_call does not change behaviour.
 */
package app.theme;

public final class ThemedSurfaceLambda implements kotlin.jvm.functions.Function2 {
   public final int $tmp0_safe_call;
   public final EditionTokens $theme;
   public final boolean $dark;
   public final FontFamilies $fonts;
   public final androidx.compose.runtime.internal.ComposableLambda $content;

   public ThemedSurfaceLambda(EditionTokens theme, boolean dark, FontFamilies fonts, androidx.compose.runtime.internal.ComposableLambda content, int $tmp0_safe_call) {
      this.$tmp0_safe_call = $tmp0_safe_call;
      this.$theme = theme;
      this.$dark = dark;
      this.$fonts = fonts;
      this.$content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int variant = this.$tmp0_safe_call;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
      int changed = (Integer) p2;
      switch (variant) {
         case 0: {
            // Composition runs unless the low two bits of changed are exactly 2: changed 2 gives
            // false, while 0, 1 and 3 give true; the lowest bit is passed on separately.
            boolean shouldCompose = (changed & 3) != 2;
            int skipBit = changed & 1;
            androidx.compose.runtime.Composer composerImpl = composer;
            if (composerImpl.shouldExecute(shouldCompose, skipBit)) {
               EditionTokens theme = this.$theme;
               androidx.compose.material3.ColorScheme colorScheme = ThemeMapping.toColorScheme(this.$dark ? theme.getDark() : theme.getLight());
               androidx.compose.material3.Typography typography = ThemeMapping.toEditionTypography(theme, this.$fonts);
               y1.y3_2.b(colorScheme, ThemeMapping.toExtendedThemeTokens(theme), typography, this.$content, composerImpl, 0);
            } else {
               // Skipping keeps what this group produced last time instead of composing it again.
               composerImpl.skipToGroupEnd();
            }
            return u9.q_2.a;
         }
         default: {
            boolean shouldCompose = (changed & 3) != 2;
            int skipBit = changed & 1;
            androidx.compose.runtime.Composer composerImpl = composer;
            if (composerImpl.shouldExecute(shouldCompose, skipBit)) {
               EditionTokens theme = this.$theme;
               androidx.compose.material3.ColorScheme colorScheme = ThemeMapping.toColorScheme(this.$dark ? theme.getDark() : theme.getLight());
               androidx.compose.material3.Typography typography = ThemeMapping.toEditionTypography(theme, this.$fonts);
               y1.y3_2.b(colorScheme, ThemeMapping.toExtendedThemeTokens(theme), typography, this.$content, composerImpl, 0);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return u9.q_2.a;
         }
      }
   }
}
