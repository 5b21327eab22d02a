/*
 * Stand-ins for what ButtonLambdaFactory's layout lambdas 28 and 29 (a child measured wider or taller by a padding
 * on both sides, reported without it) name and the tree holds under no name: the paddings and the placement that
 * offsets the child by one; nothing builds those kinds, the paddings are none and the placement places nothing.
 */
package app.spacing

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AlignmentSpacing {
    val start: Dp = 0.dp
    val end: Dp = 0.dp
}

@Suppress("unused")
class OffsetPlacement(private val padding: Int, private val kind: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
    }
}
