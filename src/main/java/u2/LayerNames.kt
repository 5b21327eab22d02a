/*
 * GraphicsLayerScope's setters under the shrunk names a transition frame (TransitionLayerBlock) calls: `a` alpha,
 * `t` translationY, `i` scaleY, `q` transformOrigin, `L` the scaleX set; `j0_2.h` is TransformOrigin(pivotX, pivotY).
 */
package u2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

fun GraphicsLayerScope.a(alpha: Float) {
    this.alpha = alpha
}

fun GraphicsLayerScope.t(translationY: Float) {
    this.translationY = translationY
}

fun GraphicsLayerScope.i(scaleY: Float) {
    this.scaleY = scaleY
}

fun GraphicsLayerScope.q(origin: TransformOrigin) {
    transformOrigin = origin
}

val GraphicsLayerScope.L: Float get() = scaleX

/** TransformOrigin(pivotFractionX, pivotFractionY). */
fun j0_2.h(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
