package n2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.functions.Function3;

/** ComposedModifierKt. */
public final class a_2 {
    private a_2() {
    }

    /** Modifier.composed(factory), with no inspector information. */
    public static Modifier a(Modifier modifier, Function3 factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }

    /** materializeModifier, under the name the readable rewrites call. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return c(composer, modifier);
    }

    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
