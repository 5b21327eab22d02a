/*
 * Compose ui's node invalidations as androidx.lifecycle.y0_2 kinds 28 and the last (copied from the
 * library) call them, on a modifier node: its semantics, measurement and drawing.
 */
package invalidation

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

object NodeInvalidation {
    @JvmStatic
    fun invalidateState(node: Any) {
        if (node is SemanticsModifierNode) node.invalidateSemantics()
    }

    @JvmStatic
    fun invalidateLayout(node: Any) {
        if (node is LayoutModifierNode) node.invalidateMeasurement()
    }

    @JvmStatic
    fun invalidateDraw(node: Any) {
        if (node is DrawModifierNode) node.invalidateDraw()
    }
}
