package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ChatColors {

    public static final long coral = ColorKt.Color(4294930273L);

    public static final long yellow = ColorKt.Color(4294953276L);

    public static final long blue = ColorKt.Color(4283403775L);

    public static final long paleBlue = ColorKt.Color(4290762751L);

    public static final long orange = ColorKt.Color(4294946848L);

    public static final long salmon = ColorKt.Color(4294937210L);

    public static final long accentYellow = ColorKt.Color(4294953276L);

    public static final long slate;

    static {
        ColorKt.Color(4281319316L);
        ColorKt.Color(4294942407L);
        slate = ColorKt.Color(4286352821L);
    }
}
