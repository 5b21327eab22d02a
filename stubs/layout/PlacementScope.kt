/* Stand-in for the placement scope ShareActionLambda's kind 0 places its children in (nothing in the tree builds that kind). */
package layout

import androidx.compose.ui.layout.Placeable

abstract class PlacementScope : Placeable.PlacementScope() {
    companion object {
        fun placeChild(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
    }
}
