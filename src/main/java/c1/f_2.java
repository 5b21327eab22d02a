package c1;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** SpacerKt, merged by R8 with other foundation-layout statics (the window insets paddings). */
public final class f_2 {
    private f_2() {
    }

    /** Spacer(modifier). */
    public static void b(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** systemBarsPadding(): a full screen's column keeps clear of the bars (the window draws edge to edge). */
    public static Modifier g(Modifier modifier) {
        return WindowInsetsPadding_androidKt.systemBarsPadding(modifier);
    }

    /** b, under the name the readable rewrites call. */
    public static void Spacer(Composer composer, Modifier modifier) {
        b(composer, modifier);
    }

    /** Modifier.statusBarsPadding(): the call screens keep their top clear of the status bar. */
    public static Modifier h(Modifier modifier) {
        return WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }

    /** Modifier.imePadding(). */
    public static Modifier e(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** Modifier.safeDrawingPadding(): a full screen keeps clear of the bars, the cutout and the keyboard. */
    public static Modifier i(Modifier modifier) {
        return WindowInsetsPadding_androidKt.safeDrawingPadding(modifier);
    }
}
