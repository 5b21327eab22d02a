/*
 * Maps an Animatable's float to graphics-layer properties by mode: modes 0 and 1 set only alpha,
 * mode 2 scales and clamps alpha, and any other mode fades in late while growing from 80% to full
 * size.
 */
package app.chat.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerUpdate(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val mode: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                scope.alpha = progress.value
            }
            1 -> {
                scope.alpha = progress.value
            }
            2 -> {
                scope.scaleX = progress.value
                scope.scaleY = progress.value
                scope.alpha = progress.value.coerceIn(0f, 1f)
            }
            else -> {
                // Alpha stays 0 until progress reaches 0.55, then rises to 1 at 1.0; at 0.775 it
                // is 0.225 / 0.45 = 0.5.
                scope.alpha = ((progress.value - 0.55f) / 0.45f).coerceIn(0f, 1f)
                // Scale runs from 0.8 at 0 to 1.0 at 1; at 0.5 it is 0.9.
                val s = progress.value * 0.2f + 0.8f
                scope.scaleX = s
                scope.scaleY = scope.scaleX
            }
        }
    }
}
