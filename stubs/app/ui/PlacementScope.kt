/*
 * Stand-in for Compose ui's placement scope with the members RecomposerEvent's placing kinds (4, 5, 11,
 * 13, 17, copied from foundation and ui) call, its static forms included; nothing in the app builds
 * those kinds.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

abstract class PlacementScope {
    var isPlacingForAlignment = false

    fun roundToPx(value: Float): Int = Math.round(value)

    fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) {}

    companion object {
        @JvmStatic
        fun placeAtOffset(scope: PlacementScope, placeable: Placeable, offset: Long) {}

        @JvmStatic
        fun placeRelative(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {}

        @JvmStatic
        fun placeRelativeWithLayer(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {}

        @JvmStatic
        fun placeWithLayer(scope: PlacementScope, placeable: Placeable, x: Int, y: Int, layer: Any?, mask: Int) {}
    }
}
