/* Joins m3.j0_2, the draw scope a layout node's draw modifiers get (drawContent as `a`, the scope itself as `s`). */
package m3

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

typealias j0_2 = ContentDrawScope

fun ContentDrawScope.a() = drawContent()

val ContentDrawScope.s: DrawScope get() = this

// The types the shrunk code gives ComposeUiNode.Companion's members (m3.j_2): the node constructor
// (`i_2`) and the setters applied through Updater.set (`h`).
typealias i_2 = Function0<Any?>
typealias h = Function2<*, *, *>

/** What a traversal of descendant nodes does next (TraversableNode's TraverseDescendantsAction). */
typealias d2_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
