/*
 * Builds the personal edition's EditionTokens once, during class initialisation, from a dark and a
 * light palette, a geometric corner style, numeric scales and ChromeTokens.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PersonalTheme {
   public static final EditionTokens personalTheme;

   static {
      // accent fills the accent, accentInk and bubbleMine slots of the dark palette and the accent
      // and bubbleMine slots of the light one, so one edit moves them all together.
      long accent = u2.j0_2.d(4292126549L);
      long unspecified = ColorKt.Color(4294967295L);
      EditionPalette darkPalette = new EditionPalette(u2.j0_2.d(4278913545L), u2.j0_2.d(4279439888L), u2.j0_2.d(4280163095L), u2.j0_2.d(4280689181L), u2.j0_2.d(4294242278L), u2.j0_2.d(4291413696L), accent, u2.j0_2.d(4278913545L), accent, u2.j0_2.d(4292466384L), u2.j0_2.d(4279571474L), accent, u2.j0_2.d(4278913545L), u2.j0_2.d(4279900181L), u2.j0_2.d(4294242278L), u2.j0_2.d(4289934879L), unspecified);
      EditionPalette lightPalette = new EditionPalette(u2.j0_2.d(4294439916L), u2.j0_2.d(4294967295L), u2.j0_2.d(4293781209L), u2.j0_2.d(4293188813L), u2.j0_2.d(4279571474L), u2.j0_2.d(4285228379L), accent, u2.j0_2.d(4278913545L), u2.j0_2.d(4286470176L), u2.j0_2.d(4283781194L), unspecified, accent, u2.j0_2.d(4278913545L), u2.j0_2.d(4293781209L), u2.j0_2.d(4279571474L), u2.j0_2.d(4289934879L), unspecified);
      float iconSize = Dimens.iconSize;
      // f is passed to both ChromeTokens.create and EditionTokens.create, keeping those two slots
      // equal.
      float f = 20;
      ChromeTokens chromeTokens = ChromeTokens.create(1.6F, 24, false, 50, 50, 1, 12, f, false, 30, true, 1.0F, false);
      personalTheme = EditionTokens.create(CallState.PERSONAL, "Relay Talk", darkPalette, lightPalette, CornerStyle.GEOMETRIC, 1.0F, 1.4F, 8, 14, f, iconSize, chromeTokens);
   }
}
