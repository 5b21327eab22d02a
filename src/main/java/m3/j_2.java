package m3;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion (published API of the served ui): the layout node constructor and the
 * setters that the decompiled layouts apply through Updater.set, under the shrunk names and, for
 * the readable rewrites that import this class as ComposeUiNode or UiNodeSetters, the library's.
 */
public final class j_2 {
    public static final Function0 Constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    public static final Function0 b = Constructor;
    public static final Function2 c = SetModifier;
    public static final Function2 d = SetResolvedCompositionLocals;
    public static final Function2 e = SetMeasurePolicy;
    public static final Function2 f = SetCompositeKeyHash;

    private j_2() {
    }
}
