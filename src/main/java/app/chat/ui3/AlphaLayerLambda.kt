/*
 * Graphics layer block that sets the layer alpha, clamped to the range 0 to 1.
 */
package app.chat.ui3

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerLambda(val alpha: Float) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alpha.coerceIn(0.0f, 1.0f)
    }
}
