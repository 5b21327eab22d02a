/*
 * Stand-ins for the library members that SelectionTask's kinds (copied from foundation, material3 and ui)
 * reach on public types, which the libraries keep private: a text highlight's spec and its draw (kind 0),
 * a velocity tracker's axis trackers and pointer accumulator (6), a pointer node's view configuration (6),
 * and a placement's alignment line (7). Nothing in the app builds those kinds.
 */
package app.theme

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily

/** A highlighted range of a text and its colour. */
class HighlightSpec

@Suppress("UNUSED_PARAMETER")
fun ka.a_2.u(scope: DrawScope, spec: HighlightSpec, layout: TextLayoutResult, fontFamily: FontFamily) {}

val VelocityTracker.L: h3.c_2 get() = h3.c_2()

val VelocityTracker.M: h3.c_2 get() = h3.c_2()

var VelocityTracker.s: Long
    get() = 0L
    @Suppress("UNUSED_PARAMETER")
    set(value) {}

/** A pointer node's layout node: its view configuration (`j0`), whose `a` is the maximum fling velocity. */
@Suppress("UNUSED_PARAMETER")
fun m3.f_2.v(node: g3.q0_2): PointerLayoutNode = PointerLayoutNode()

class PointerLayoutNode {
    @JvmField
    val j0 = Configuration()

    class Configuration {
        fun a(): Float = Float.MAX_VALUE
    }
}

@Suppress("UNUSED_PARAMETER")
fun Placeable.PlacementScope.c(line: Any?, default: Float): Float = default
