package androidx.compose.ui.viewinterop;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** The shrunk class R8 left in ui's viewinterop package: AndroidView_androidKt. */
public final class a_2 {
    private a_2() {
    }

    /** AndroidView(factory, modifier, update) in its compiled form. */
    public static void a(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int mask) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, mask);
    }
}
