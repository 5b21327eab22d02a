/*
 * Holds the three font families the theme uses; ThemeDefaultsProvider case 0 builds them with
 * FontWeights.createWeights, and FontWeights.defaultFontFamilies keeps the result.
 */
package app.theme;

public final class FontFamilies {
   public final androidx.compose.ui.text.font.FontFamily manrope;
   public final androidx.compose.ui.text.font.FontFamily nunito;
   public final androidx.compose.ui.text.font.FontFamily inter;

   public FontFamilies(androidx.compose.ui.text.font.FontFamily manrope, androidx.compose.ui.text.font.FontFamily nunito, androidx.compose.ui.text.font.FontFamily inter) {
      this.manrope = manrope;
      this.nunito = nunito;
      this.inter = inter;
   }
}
