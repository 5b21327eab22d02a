/* Stand-ins for the slide state and size spec ShareActionLambda's kind 2 reads (nothing in the tree builds that kind). */
package slides

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/** Which way the contents move: 1 forward, else back. */
class SlideState(val direction: Int)

/** The size's animation between two contents ([kind] 0: [spec]). */
@Suppress("UNCHECKED_CAST")
class SlideSizeLambda(val kind: Int, private val spec: AnimationSpec<*>) : (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> {
    override fun invoke(from: IntSize, to: IntSize) = spec as FiniteAnimationSpec<IntSize>
}
