/*
 * Stand-in for the private state of foundation's FocusableNode (`e0_2`: attached flag `X`, focus
 * callback `b0`, pinned item `d0`, its placement `e0`, interaction source `a0` and focus interaction
 * `c0`, its scope, bounds observer and emit), which CallRefAdapter kind 2 (copied from the library)
 * reads; the library's real internal state isn't reachable, and nothing in the app builds that kind.
 */
package w0

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CoroutineScope

class e0_2 : Modifier.Node(), ObserverModifierNode, SemanticsModifierNode {
    val X: Boolean get() = isAttached

    @JvmField
    var b0: ((Boolean) -> Unit)? = null

    @JvmField
    var d0: g1.h0_2? = null

    @JvmField
    var e0: Placement? = null

    @JvmField
    var a0: MutableInteractionSource? = null

    @JvmField
    var c0: FocusInteraction.Focus? = null

    fun H0(): CoroutineScope = coroutineScope

    fun X0(): BoundsObserver? = null

    fun W0(source: MutableInteractionSource, interaction: Interaction) {}

    override fun onObservedReadsChanged() {}

    override fun SemanticsPropertyReceiver.applySemantics() {}

    /** Where the node was placed: `c1` its node. */
    class Placement(private val node: e0_2) {
        fun c1(): e0_2 = node
    }

    /** The focused bounds observer: `T0` hears the placement. */
    class BoundsObserver {
        fun T0(placement: Placement?) {}
    }
}
