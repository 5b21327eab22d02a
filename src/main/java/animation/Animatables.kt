/* Joins the readable name one rewriter gave animation-core's Animatable factory. */
package animation

import androidx.compose.animation.core.Animatable

object Animatables {
    /** Animatable(initialValue). */
    @JvmStatic
    fun create(initialValue: Float) = Animatable(initialValue)
}
