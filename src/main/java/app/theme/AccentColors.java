/*
 * Defines five accent colours as constants. Each one is built once, when the class loads, from a
 * packed ARGB literal through Compose's Color factory and is kept as its raw long value.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AccentColors {

    public static final long colorGold = ColorKt.Color(4294953276L);

    public static final long colorPink = ColorKt.Color(4292450348L);

    public static final long colorSoftBlue = ColorKt.Color(4279115589L);

    public static final long colorYellow = ColorKt.Color(4294937210L);

    public static final long colorMint = ColorKt.Color(4281319316L);
}
