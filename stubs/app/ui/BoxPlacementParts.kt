/*
 * Stand-ins for foundation-layout's box internals that ContentLambda2's kind 0 copies (BoxMeasurePolicy's placement of
 * several children): the policy's alignment and placeInBox, both private in the served AAR. The box's policy itself
 * (app/ui/BoxMeasurePolicy2.kt) stays out as a library copy, so nothing in the tree builds that kind.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** A box's measure policy: where its children go by default. */
class BoxMeasurePolicy2(val alignment: Alignment)

object NavigationContent {
    /** Places [placeable] in a box of [boxWidth] x [boxHeight] by [alignment] (a child's own alignment is the library's private parent data). */
    @Suppress("UNUSED_PARAMETER")
    fun placeInBox(scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection, boxWidth: Int, boxHeight: Int, alignment: Alignment) {
        val position = alignment.align(IntSize(placeable.width, placeable.height), IntSize(boxWidth, boxHeight), layoutDirection)
        with(scope) { placeable.place(position) }
    }
}
