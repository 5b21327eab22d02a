/* Joins the shrunk class R8 left in ui-graphics' package: `a_2`, GraphicsLayerModifierKt. */
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import b2.composableOf

object a_2 {
    /** Modifier.graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(composableOf<GraphicsLayerScope.() -> Unit>(block))
}
