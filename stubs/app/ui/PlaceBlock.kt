/* Stand-in for the placement ButtonLambdaFactory's layout lambda 27 hands MeasureScope.layout (see stubs/app/geometry/RulerBlock.kt). */
package app.ui

import androidx.compose.ui.layout.Placeable

@Suppress("unused")
class PlaceBlock(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
    }
}
