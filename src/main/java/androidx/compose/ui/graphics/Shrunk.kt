/* Joins the shrunk class R8 left in ui-graphics' package: `a_2`, GraphicsLayerModifierKt (also under that name, as a readable rewrite calls it from Kotlin). */
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import b2.composableOf

object a_2 {
    /** Modifier.graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(composableOf<GraphicsLayerScope.() -> Unit>(block))

    /**
     * Modifier.graphicsLayer(scaleX, scaleY, alpha, ...) in its compiled default form; R8 kept two more of its
     * parameters, which [mask] leaves at their defaults with every later one.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun graphicsLayer(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, kept: Float, keptShape: Any?, mask: Int): Modifier =
        modifier.graphicsLayer(scaleX = scaleX, scaleY = scaleY, alpha = alpha)
}

typealias GraphicsLayerModifierKt = a_2
