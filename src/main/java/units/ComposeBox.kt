/*
 * Joins the readable name one rewriter gave Compose's size helpers (ComposeBox), which Java can't call
 * under their own names: Size and IntSize are inline classes, so their getters and boxes are mangled.
 */
package units

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

object ComposeBox {
    /** The size of [coordinates] (whole pixels) as a packed float Size. */
    @JvmStatic
    fun toPackedSize(coordinates: LayoutCoordinates): Long = coordinates.size.toSize().packedValue

    /** A packed Size, boxed. */
    @JvmStatic
    fun size(packed: Long): Any = Size(packed)

    /** The size of [rect], boxed. */
    @JvmStatic
    fun size(rect: Rect): Any = rect.size
}
