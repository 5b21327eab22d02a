package x;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Static helpers R8 merged from several libraries: string resources and a border stroke. */
public final class c_2 {
    private c_2() {
    }

    /** stringResource(id). */
    public static String V(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id), under the names the readable rewrites call. */
    public static String stringResource(Composer composer, int id) {
        return V(composer, id);
    }

    public static String string(Composer composer, int id) {
        return V(composer, id);
    }

    public static String get(Composer composer, int id) {
        return V(composer, id);
    }

    /** stringResource(id, *formatArgs). */
    public static String U(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** U, under the name the readable rewrites call. */
    public static String formatted(int id, Object[] formatArgs, Composer composer) {
        return U(id, formatArgs, composer);
    }

    /** BorderStroke(width, color). */
    public static BorderStroke a(long color, float width) {
        return BorderKt.borderStroke(color, width);
    }

    /** Modifier.padding(bottom = bottom dp). */
    public static androidx.compose.ui.Modifier o(androidx.compose.ui.Modifier modifier, float bottom) {
        return androidx.compose.foundation.layout.a_2.o(modifier, 0, 0, 0, bottom, 7);
    }

    /** compareBy(first, second): by the first selector's value, then the second's. */
    public static java.util.Comparator t(kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second) {
        return kotlin.comparisons.ComparisonsKt.compareBy(first, second);
    }
}
