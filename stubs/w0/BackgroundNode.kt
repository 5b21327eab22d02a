/*
 * Stand-in for the private state of foundation's BackgroundNode (`k_2`: its shape `b0`, whose
 * outline `a` makes, and its last outline `g0`), whose outline step ActionLambda kind 15 (copied from
 * the library) runs; nothing in the app builds that kind.
 */
package w0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class k_2(shape: Shape) {
    @JvmField
    val b0 = NodeShape(shape)

    @JvmField
    var g0: Any? = null

    class NodeShape(private val shape: Shape) {
        fun a(size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
            shape.createOutline(Size(size), layoutDirection, density)
    }
}
