/*
 * Builds the Family edition's token set once, at class initialization, by passing
 * EditionTokens.create the FAMILY call state, a display name, dark and light palettes, a corner
 * style, two floats, three ints, the shared icon size and a ChromeTokens bundle. Every argument is
 * positional, so the order must follow the parameter lists of EditionTokens.create, EditionPalette
 * and ChromeTokens.create.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/** Tema da edicao Familia. */
public abstract class FamilyTheme {

    /**
     * Each palette takes seventeen colours and the dark and light lists fill the same slots, so
     * adding or moving a colour means changing both lists here and in KidsTheme. The icon size
     * comes from Dimens.iconSize, where KidsTheme passes the literal 56.
     */
    public static final EditionTokens familyTheme = EditionTokens.create(
            CallState.FAMILY,
            "Nubelo Familia",

            // darkPalette
            new EditionPalette(
                    ColorKt.Color(4280161552L),
                    ColorKt.Color(4280950295L),
                    ColorKt.Color(4281870624L),
                    ColorKt.Color(4283054124L),
                    ColorKt.Color(4294504163L),
                    ColorKt.Color(4292067245L),
                    ColorKt.Color(4293235818L),
                    ColorKt.Color(4280161552L),
                    ColorKt.Color(4293895293L),
                    ColorKt.Color(4292457066L),
                    ColorKt.Color(4280161552L),
                    ColorKt.Color(4285217317L),
                    ColorKt.Color(4294964458L),
                    ColorKt.Color(4281541916L),
                    ColorKt.Color(4294504163L),
                    ColorKt.Color(4294937205L),
                    ColorKt.Color(4280161552L)
            ),

            // lightPalette
            new EditionPalette(
                    ColorKt.Color(4294702572L),
                    ColorKt.Color(4294966777L),
                    ColorKt.Color(4294240472L),
                    ColorKt.Color(4293449665L),
                    ColorKt.Color(4281212693L),
                    ColorKt.Color(4285421126L),
                    ColorKt.Color(4289218858L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4288299556L),
                    ColorKt.Color(4287392302L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294367686L),
                    ColorKt.Color(4281212693L),
                    ColorKt.Color(4294966777L),
                    ColorKt.Color(4281212693L),
                    ColorKt.Color(4289934879L),
                    ColorKt.Color(4294967295L)
            ),

            CornerStyle.ROUNDED,
            1.04f,
            1.45f,
            12,
            20,
            28,
            Dimens.iconSize,

            ChromeTokens.create(2.0f, 26, false, 0x3A, 50, 2, 12, 18, false, 30, false, 1.0f, false)
    );
}
