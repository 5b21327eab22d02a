/*
 * Builds the business edition's EditionTokens once, during class initialisation, from a display
 * name, a dark and a light EditionPalette, a corner style, numeric scales and ChromeTokens;
 * BaseThemePalettes reads the result as the base for its own theme.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BusinessTheme {
   public static final EditionTokens businessTheme;

   static {
      float f = 22;
      long unspecified;
      // In the light palette unspecified is assigned in the onAccent slot and then reused for
      // onSecond and onDanger; f fills two ChromeTokens slots so those two stay equal.
      businessTheme = EditionTokens.create(CallState.BUSINESS, "Relay Talk Empresas", new EditionPalette(u2.j0_2.d(4279178265L), u2.j0_2.d(4279639333L), u2.j0_2.d(4280231986L), u2.j0_2.d(4281087811L), u2.j0_2.d(4293455347L), u2.j0_2.d(4289311937L), u2.j0_2.d(4287607774L), u2.j0_2.d(4279178265L), u2.j0_2.d(4288527587L), u2.j0_2.d(4291405662L), u2.j0_2.d(4279178265L), u2.j0_2.d(4280564309L), u2.j0_2.d(4293915898L), u2.j0_2.d(4279968556L), u2.j0_2.d(4293455347L), u2.j0_2.d(4294933099L), u2.j0_2.d(4279178265L)), new EditionPalette(u2.j0_2.d(4294178296L), u2.j0_2.d(4294967295L), u2.j0_2.d(4293323504L), u2.j0_2.d(4292074211L), u2.j0_2.d(4279507750L), u2.j0_2.d(4283127396L), u2.j0_2.d(4280236639L), unspecified = ColorKt.Color(4294967295L), u2.j0_2.d(4280236639L), u2.j0_2.d(4286407216L), unspecified, u2.j0_2.d(4292667122L), u2.j0_2.d(4279507750L), u2.j0_2.d(4294967295L), u2.j0_2.d(4279507750L), u2.j0_2.d(4289930782L), unspecified), CornerStyle.NEUTRAL, 0.9F, 1.3F, 4, 6, 10, Dimens.iconSize, ChromeTokens.create(1.25F, f, false, 38, 22, 0, 7, 14, false, f, false, 0.78F, false));
   }
}
