/* Joins the shrunk names of ui's node helpers (`f_2`): `r` observeReads, `n` invalidateSemantics, `i` findNearestAncestor, `u` requireLayoutCoordinates. */
package m3

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutCoordinates

object f_2 {
    @JvmStatic
    fun <T> r(node: T, block: () -> Unit) where T : Modifier.Node, T : ObserverModifierNode = node.observeReads(block)

    @JvmStatic
    fun n(node: SemanticsModifierNode) = node.invalidateSemantics()

    /** requireLayoutCoordinates. */
    @JvmStatic
    fun u(node: DelegatableNode): androidx.compose.ui.layout.LayoutCoordinates = node.requireLayoutCoordinates()

    @JvmStatic
    fun i(node: DelegatableNode, key: Any?) = node.findNearestAncestor(key)
}
