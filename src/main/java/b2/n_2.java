package b2;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value rememberedValue returns for a slot that holds nothing yet. */
public final class n_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private n_2() {
    }
}
