/*
 * Draws the state's path list onto a draw scope. A center point and a scale factor are derived
 * from scope.d(). The outer context gets the center and the state's rotation, and the inner one
 * gets a uniform scale. Each path is painted with an optional overlay, then a tinted stroke. Both
 * contexts sit in nested try/finally blocks, so they are restored even when a draw call throws.
 */
package app.chat.ui3

import w2.*
import t2.*
import u2.*
import b2.*

// Dibuja los trazos del estado girados sobre el centro y escalados desde una rejilla de 24 unidades.
class CanvasPaintFunction(
    val canvasState: CanvasState,
    val overlay: u2.r_2?,
    val tint: Long,
    val strokeWidth: Float,
) : ia.b_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val scope = o as w2.d_2
        // Divides by 24, so a value of 48 from t2.d_2.b gives a scale of 2f on both axes.
        val scale = t2.d_2.b(scope.d()) / 24f

        // The high and low 32 bits of scope.d() are each read as a Float and halved. Bits holding
        // 200f and 100f give cx 100f and cy 50f.
        val cx = Float.fromBits((scope.d() shr 32).toInt()) / 2f
        val cy = Float.fromBits((scope.d() and 0xffffffffL).toInt()) / 2f
        // Centro empaquetado como offset (x en los 32 bits altos, y en los bajos).
        val center = (cy.toRawBits().toLong() and 0xffffffffL) or (cx.toRawBits().toLong() shl 32)
        val state = canvasState
        val rotation = state.rotation

        val outer = scope.G()
        val outerSize = outer.d()
        outer.c().n()
        try {
            (outer.s as s9.a4_2).U(center, rotation)
            val inner = scope.G()
            val innerSize = inner.d()
            inner.c().n()
            try {
                (inner.s as s9.a4_2).V(scale, scale, 0L)
                val paths = v9.w_2.R(state, glyphPaths) as List<*>
                for (item in paths) {
                    val path = item as u2.h
                    val shadow = overlay
                    if (shadow != null) {
                        // For each path the overlay is painted before the stroke, so the stroke is
                        // drawn over it.
                        w2.d_2.e0(scope, path, shadow.a, null, 60)
                    }
                    val stroke = w2.h(strokeWidth, 0f, 1, 1, 18)
                    w2.d_2.e0(scope, path, tint, stroke, 52)
                }
            } finally {
                inner.c().k()
                inner.n(innerSize)
            }
        } finally {
            ComposeHelpers.restoreDrawContext(outer, outerSize)
        }
        return Unit
    }
}
