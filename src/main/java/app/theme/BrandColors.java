/*
 * Defines six brand colours as static constants. Each is a packed ARGB literal turned into a
 * Compose colour once, at class load, and stored as its raw long value.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandColors {

    /**
     * This uses the same literal as AccentColors.colorSoftBlue, so the two constants compare
     * equal.
     */
    public static final long colorBlue = ColorKt.Color(4279115589L);

    public static final long colorOrange = ColorKt.Color(4294930273L);

    public static final long colorGreen = ColorKt.Color(4278248959L);

    public static final long colorRed = ColorKt.Color(4294922200L);

    public static final long colorTeal = ColorKt.Color(4287388671L);

    public static final long colorDarkGreen = ColorKt.Color(4278848024L);
}
