/* Stand-in for the slide offset ShareActionLambda's kind 2 enters from (nothing in the tree builds that kind): the content's full width ([kind] 11). */
package edges

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class SlideEdge(val kind: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize) = IntOffset(size.width, 0)
}
