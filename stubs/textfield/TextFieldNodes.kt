/*
 * Stand-ins for the private state of foundation's text field nodes (a selection handle's drag
 * clamp and the field's placement check), which DrawLambda kinds 26 and 27 copy from the library;
 * nothing in the app builds those kinds.
 */
package textfield

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** A dragged handle: where the drag started, the area it stays in, and how a position is kept there. */
abstract class DragHandler(val anchor: Long, val bounds: Rect) {
    abstract fun clamp(anchor: Long, position: Long, bounds: Rect): Long
}

/** A text field node and the controller that follows its placement. */
class FieldNode(val controller: PlacementController)

/** Follows where a field is laid out and asks for an update when it leaves the bounds it was last shown in. */
abstract class PlacementController {
    var coordinates: LayoutCoordinates? = null
    var pendingCheck = false
    var needsUpdate = false
    var lastBounds: Rect? = null

    /** The part of the field now visible, or null when it is not laid out. */
    fun visibleBounds(): Rect? {
        val layout = coordinates?.takeIf { it.isAttached } ?: return null
        return Rect(layout.localToWindow(androidx.compose.ui.geometry.Offset.Zero), layout.size.let {
            androidx.compose.ui.geometry.Size(it.width.toFloat(), it.height.toFloat())
        })
    }

    fun isInside(current: Rect, last: Rect?): Boolean = last != null && current == last

    abstract fun requestUpdate()
}
