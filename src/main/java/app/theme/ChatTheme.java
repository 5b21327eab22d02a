/*
 * Builds the app's single shared set of edition tokens at class load, plus a standalone accent
 * colour. The tokens combine the TEEN call state, a display name, two EditionPalette sets of
 * seventeen colours each, a corner style, six sizing numbers and a nested ChromeTokens group of
 * thirteen values. All of these are fixed constants.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ChatTheme {

    /**
     * create takes every value by position, so inserting or reordering a colour shifts every later
     * slot of that palette. Because the field is static final, any change here reaches every
     * reader of ChatTheme.theme.
     */
    public static final EditionTokens theme = EditionTokens.create(
            CallState.TEEN,
            "Charla Demo Junior",
            new EditionPalette(
                    ColorKt.Color(4278848024L),
                    ColorKt.Color(4279440170L),
                    ColorKt.Color(4280098109L),
                    ColorKt.Color(4281282398L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4291085546L),
                    ColorKt.Color(4278248959L),
                    ColorKt.Color(4278848024L),
                    ColorKt.Color(4284281087L),
                    ColorKt.Color(4294922200L),
                    ColorKt.Color(4278848024L),
                    ColorKt.Color(4278248959L),
                    ColorKt.Color(4278848024L),
                    ColorKt.Color(4280427082L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294929291L),
                    ColorKt.Color(4278848024L)
            ),
            new EditionPalette(
                    ColorKt.Color(4294243071L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4293387007L),
                    ColorKt.Color(4291806975L),
                    ColorKt.Color(4279504691L),
                    ColorKt.Color(4283057011L),
                    ColorKt.Color(4285148159L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4284096486L),
                    ColorKt.Color(4290253423L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4283110601L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4294967295L),
                    ColorKt.Color(4279504691L),
                    ColorKt.Color(4289930782L),
                    ColorKt.Color(4294967295L)
            ),
            CornerStyle.GEOMETRIC,
            1.05f,
            1.40f,
            10.0f,
            18,
            26.0f,
            56,
            ChromeTokens.create(
                    2.0f,
                    26.0f,
                    true,
                    52,
                    50,
                    2,
                    10.0f,
                    16,
                    false,
                    28,
                    false,
                    1.0f,
                    true
            )
    );

    /**
     * This colour is kept outside the tokens. It uses the same literal as BrandColors.colorTeal,
     * so the two compare equal.
     */
    public static final long accent = ColorKt.Color(4287388671L);
}
