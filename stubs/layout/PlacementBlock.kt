/*
 * Stand-in for the placement lambda of the layouts ComposeLambda's copied kinds (2, 14, the last) measure:
 * it places their one child at the origin; nothing builds those kinds.
 */
package layout

import androidx.compose.ui.layout.Placeable

class PlacementBlock(private val placeable: Placeable, @Suppress("unused") private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeRelative(0, 0) }
}
