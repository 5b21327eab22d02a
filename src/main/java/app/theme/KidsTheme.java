/*
 * Defines the Kids edition tokens with EditionTokens.create in the same positional layout as
 * FamilyTheme, plus a badge colour. forProfile picks among ChatTheme.theme, kidsTheme and the
 * PERSONAL call state's tokens by age group, then optionally overrides the accent with a colour
 * built from an int.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

import app.chat.ui3.AgeGroup;

/**
 * The Kids edition theme.
 */
public abstract class KidsTheme {

    /**
     * Unlike FamilyTheme, the icon size slot gets the literal 56 instead of Dimens.iconSize, and
     * the chrome bundle turns on the first two boolean arguments that the Family bundle leaves
     * off.
     */
    public static final EditionTokens kidsTheme = EditionTokens.create(
            CallState.KIDS,
            "Nubelo Kids",

            // darkPalette
            new EditionPalette(
                    ColorKt.Color(4279115589L),
                    ColorKt.Color(4279576922L),
                    ColorKt.Color(4280170352L),
                    ColorKt.Color(4281092748L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4291483894L),
                    ColorKt.Color(4294953276L),
                    ColorKt.Color(4279115589L),
                    ColorKt.Color(4294956126L),
                    ColorKt.Color(4294937210L),
                    ColorKt.Color(4279115589L),
                    ColorKt.Color(4294953276L),
                    ColorKt.Color(4279115589L),
                    ColorKt.Color(4280500093L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294937210L),
                    ColorKt.Color(4279115589L)
            ),

            // lightPalette
            new EditionPalette(
                    ColorKt.Color(4293916159L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4292733439L),
                    ColorKt.Color(4291024632L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4282078855L),
                    ColorKt.Color(4294953276L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4279979957L),
                    ColorKt.Color(4290921787L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294959242L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4291176488L),
                    ColorKt.Color(4294967295L)
            ),

            CornerStyle.ROUNDED,
            1.15f,
            1.4f,
            16,
            24,
            32,
            56,

            ChromeTokens.create(2.5f, 28, true, 0x3A, 36, 3, 12, 14, true, 34, false, 1.05f, false)
    );

    public static final long kidsBadgeColor = ColorKt.Color(4281319316L);

    /**
     * The theme of a profile: the teen edition for a teen, this one for a child and the default
     * edition for an adult, with the accent colour the user picked, if any.
     */
    public static EditionTokens forProfile(Integer accent, AgeGroup ageGroup) {
        // TEEN is tested first, so only a null group reaches the PERSONAL tokens, and every other
        // non-null group, whatever its name, gets kidsTheme; e.g. ageGroup null with accent null
        // returns CallState.PERSONAL.tokens() unchanged.
        EditionTokens theme = ageGroup == AgeGroup.TEEN ? ChatTheme.theme
                : ageGroup != null ? kidsTheme : CallState.PERSONAL.tokens();
        // A non-null accent is turned into a colour with ColorKt.Color(int) and applied through
        // withAccent to whichever theme was picked; a null accent returns that theme as is.
        return accent == null ? theme : theme.withAccent(ColorKt.Color(accent));
    }
}
