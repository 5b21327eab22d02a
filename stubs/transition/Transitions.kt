/*
 * Stand-ins for the AnimatedContent internals ShareActionLambda's kind 2 copies (a slide and fade between two contents, and
 * their size's animation), over animation's own enter and exit transitions. Nothing in the tree builds that kind.
 */
package transition

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** The scope the transition is chosen in: its slide state. */
interface AnimatedState {
    fun slideState(): Any?
}

class Enter(val transition: EnterTransition) {
    fun with(other: Enter) = Enter(transition + other.transition)
}

class Exit(val transition: ExitTransition) {
    fun with(other: Exit) = Exit(transition + other.transition)
}

class SizeTransform(val spec: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>)

class ContentTransform(val enter: Enter, val exit: Exit) {
    var sizeTransform: SizeTransform? = null
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object TransitionBuilder {
    fun slideIn(offset: (IntSize) -> IntOffset, spec: AnimationSpec<*>) = Enter(slideIn(spec as FiniteAnimationSpec<IntOffset>, offset))
    fun slideOut(offset: (IntSize) -> IntOffset, spec: AnimationSpec<*>) = Exit(slideOut(spec as FiniteAnimationSpec<IntOffset>, offset))
    fun fadeIn(spec: AnimationSpec<*>, kind: Int) = Enter(fadeIn(spec as FiniteAnimationSpec<Float>))
    fun fadeOut(spec: AnimationSpec<*>, kind: Int) = Exit(fadeOut(spec as FiniteAnimationSpec<Float>))
}
