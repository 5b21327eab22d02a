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

    // The same under the other names the readable rewrites read them by.
    public static final Function0 constructor = Constructor;
    public static final Function0 factory = Constructor;
    public static final Function0 nodeFactory = Constructor;
    public static final Function0 setter = Constructor;
    public static final Function2 setModifier = SetModifier;
    public static final Function2 modifierSetter = SetModifier;
    public static final Function2 modifier = SetModifier;
    public static final Function2 setMeasurePolicy = SetMeasurePolicy;
    public static final Function2 measurePolicySetter = SetMeasurePolicy;
    public static final Function2 measurePolicy = SetMeasurePolicy;
    public static final Function2 setLocals = SetResolvedCompositionLocals;
    public static final Function2 setLocalMap = SetResolvedCompositionLocals;
    public static final Function2 localMapSetter = SetResolvedCompositionLocals;
    public static final Function2 setCompositionLocals = SetResolvedCompositionLocals;
    public static final Function2 SetCompositionLocalMap = SetResolvedCompositionLocals;
    public static final Function2 density = SetResolvedCompositionLocals;
    public static final Function2 setKeyHash = SetCompositeKeyHash;
    public static final Function2 setCompositeKeyHash = SetCompositeKeyHash;
    public static final Function2 keyHashSetter = SetCompositeKeyHash;
    public static final Function2 reconcile = SetCompositeKeyHash;

    /** The layout node's constructor, as PaymentContent's shrink reads it. */
    public static Function0 a() {
        return Constructor;
    }

    /** The modifier setter, as PaymentContent's shrink reads it. */
    public static Function2 d() {
        return SetModifier;
    }

    private j_2() {
    }
}
