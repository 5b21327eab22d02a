/*
 * Builds baseTheme by taking BusinessTheme.businessTheme and replacing its dark and light palettes
 * through withPalettes, and publishes five named colours and two derived colours for other code to
 * read.
 */
package app.theme;

public abstract class BaseThemePalettes {
   /**
    * Static fields initialise in source order, so these five colours are set before the static
    * block below reads them.
    */
   public static final long primaryBlue = u2.j0_2.d(4278519046L);
   public static final long deepBlue = u2.j0_2.d(4281216563L);
   public static final long successGreen = u2.j0_2.d(4294363246L);
   public static final long warningAmber = u2.j0_2.d(4292450348L);
   public static final long dangerRed = u2.j0_2.d(4287911695L);
   public static final EditionTokens baseTheme;
   public static final long primaryColor;
   public static final long secondaryColor;

   static {
      long text = u2.j0_2.d(4293323245L);
      long textMuted = u2.j0_2.d(4289244854L);
      EditionTokens businessTheme = BusinessTheme.businessTheme;
      EditionPalette darkPalette = new EditionPalette(primaryBlue, u2.j0_2.d(4279505943L), u2.j0_2.d(4280492839L), u2.j0_2.d(4282006080L), text, textMuted, warningAmber, primaryBlue, successGreen, textMuted, primaryBlue, warningAmber, primaryBlue, u2.j0_2.d(4280032288L), text, u2.j0_2.d(4294933099L), primaryBlue);
      long accentColor = primaryBlue;
      long unspecified;
      // Arguments are evaluated left to right, so unspecified is assigned in the second slot of
      // the light palette before the later slots reuse it.
      baseTheme = businessTheme.withPalettes(darkPalette,
            new EditionPalette(u2.j0_2.d(4294178038L), unspecified = u2.GraphicsKt.getC(androidx.compose.ui.graphics.Color.Companion), text, u2.j0_2.d(4292073436L), accentColor, u2.j0_2.d(4283454813L), warningAmber, accentColor, u2.j0_2.d(4287255054L), u2.j0_2.d(4284113000L), unspecified, successGreen, accentColor, unspecified, accentColor, u2.j0_2.d(4289930782L), unspecified));
      primaryColor = warningAmber;
      // accentColor was copied from primaryBlue, so secondaryColor ends up equal to primaryBlue.
      secondaryColor = accentColor;
   }
}
