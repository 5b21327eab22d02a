/* Joins the shrunk class R8 left in ui's layout package: `a_2`, where it merged LayoutIdKt and OnGloballyPositionedModifierKt. */
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import b2.composableOf

object a_2 {
    /** Modifier.layoutId(layoutId). */
    @JvmStatic
    fun c(modifier: Modifier, layoutId: Any): Modifier = modifier.layoutId(layoutId)

    /** Modifier.onGloballyPositioned(onGloballyPositioned). */
    @JvmStatic
    fun d(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(composableOf<(LayoutCoordinates) -> Unit>(onGloballyPositioned))
}
