/*
 * Holds colour constants as static fields. Eight are built from packed ARGB long literals through
 * ColorKt.Color, and eight come from BirdFrameKt.sceneColor cast to Color objects. slate is set
 * only in the static block, which runs after every field initializer above it because Java runs
 * static initializers in textual order.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ChatColors {

    public static final long coral = ColorKt.Color(4294930273L);

    public static final long yellow = ColorKt.Color(4294953276L);

    public static final long blue = ColorKt.Color(4283403775L);

    public static final long paleBlue = ColorKt.Color(4290762751L);

    public static final long orange = ColorKt.Color(4294946848L);

    public static final long salmon = ColorKt.Color(4294937210L);

    /**
     * Built from the same literal as yellow, so the two fields hold equal colour values.
     */
    public static final long accentYellow = ColorKt.Color(4294953276L);

    /**
     * Declared final without an initializer, so the static block below must assign it exactly
     * once.
     */
    public static final long slate;

    // The mascot scene's props (app.chat.ui3.DrawAction 1): the ball and its stripes, the bird, the butterfly's wings, a
    // sparkle. The tree holds no colours for them: plain placeholders.

    public static final androidx.compose.ui.graphics.Color ball = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFE53935L);

    /**
     * Each cast runs during class initialization, so a sceneColor result that is not a Color makes
     * loading ChatColors fail.
     */
    public static final androidx.compose.ui.graphics.Color ballStripe = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFFFFFFFL);

    public static final androidx.compose.ui.graphics.Color birdBody = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFF5C8DD6L);

    public static final androidx.compose.ui.graphics.Color birdBelly = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFF3E5C8L);

    public static final androidx.compose.ui.graphics.Color birdBeak = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFF5A623L);

    public static final androidx.compose.ui.graphics.Color wingOuter = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFFF8A65L);

    public static final androidx.compose.ui.graphics.Color wingInner = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFFFD54FL);

    public static final androidx.compose.ui.graphics.Color sparkle = (androidx.compose.ui.graphics.Color) BirdFrameKt.sceneColor(0xFFFFF59DL);

    static {
        ColorKt.Color(4281319316L);
        ColorKt.Color(4294942407L);
        slate = ColorKt.Color(4286352821L);
    }
}
