/* Joins the readable name one rewriter gave Compose's layout-coordinates statics (LayoutCoordinatesKt). */
package layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

object Layouts {
    /** The bounds of [coordinates] in the root. */
    @JvmStatic
    fun boundsOf(coordinates: LayoutCoordinates): Rect = coordinates.boundsInRoot()
}
