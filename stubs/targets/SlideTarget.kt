/* Stand-in for the slide offset ShareActionLambda's kind 2 leaves by (nothing in the tree builds that kind): [offset] back ([kind] 1). */
package targets

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class SlideTarget(val offset: Int, val kind: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize) = IntOffset(-offset, 0)
}
