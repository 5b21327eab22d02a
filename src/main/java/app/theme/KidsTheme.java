package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The Kids edition theme.
 */
public abstract class KidsTheme {

    public static final EditionTokens kidsTheme = new EditionTokens(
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
                    u2.r_2.c,
                    ColorKt.Color(4294959242L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4279116624L),
                    ColorKt.Color(4291176488L),
                    u2.r_2.c
            ),

            CornerStyle.ROUNDED,
            1.15f,
            1.4f,
            16,
            24,
            32,
            56,

            new ChromeTokens(2.5f, 28, true, 0x3A, 36, 3, 12, 14, true, 34, false, 1.05f, 12288)
    );

    public static final long kidsBadgeColor = ColorKt.Color(4281319316L);
}
