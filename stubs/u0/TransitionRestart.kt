/*
 * Stand-ins for animation-core's composable that updates a transition's animation between two values
 * (`f1_2.a`: the transition, its animation, the initial and target values and their spec `u_2`), which
 * ComposeThunk kind 1 restarts; the library keeps it private, and nothing in the app builds that kind.
 */
package u0

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer

class u_2

object f1_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        transition: Transition<*>, animation: Transition<*>.TransitionAnimationState<*, *>, initialValue: Any?, targetValue: Any?, spec: u_2,
        composer: Composer, changed: Int,
    ) {}
}
