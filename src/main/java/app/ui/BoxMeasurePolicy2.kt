/*
 * Measures children the way a box does. Each child is measured against the incoming constraints,
 * and the box takes the largest child size but at least the minimum constraints. Children flagged
 * matchParentSize are measured afterwards to exactly that size. A single child is placed by an
 * inline block, while several are placed by ContentLambda2 in mode 0 using the alignment.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class BoxMeasurePolicy2(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    /**
     * Equality and hashing use only alignment and propagateMinConstraints, so policies built from
     * the same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy2) return false
        return alignment == other.alignment &&
               propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children, the box takes exactly the minimum constraints and places nothing.
        if (measurables.isEmpty()) {
            return layout(
                constraints.minWidth,
                constraints.minHeight,
                emptyMap()
            ) {
                // no-op
            }
        }

        // Unless propagateMinConstraints is set, children may be smaller than the box minimum.
        // With a minimum of 100x100, a child sees a minimum of 0x0, and the box grows instead of
        // the child.
        val contentConstraints =
            if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)

        val boxWidth: Int
        val boxHeight: Int
        val placeables: Array<Placeable?>

        if (measurables.size == 1) {
            val measurable = measurables[0]
            val data = measurable.parentData as? BoxChildData
            val placeable: Placeable
            // A lone unflagged child sets the box size, raised to the minimum: a 40x30 child under
            // a 100x50 minimum gives a 100x50 box.
            if (data == null || !data.matchParentSize) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = placeable.width.coerceAtLeast(constraints.minWidth)
                boxHeight = placeable.height.coerceAtLeast(constraints.minHeight)
            } else {
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(
                    Constraints.fixed(boxWidth, boxHeight)
                )
            }
            return layout(boxWidth, boxHeight, emptyMap()) {
                NavigationContent.placeInBox(this, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }

        placeables = arrayOfNulls(measurables.size)
        // The running maximum starts at the minimum constraints and lives in IntRefs because the
        // placement lambda reads it later.
        val maxWidth = Ref.IntRef()
        maxWidth.element = constraints.minWidth
        val maxHeight = Ref.IntRef()
        maxHeight.element = constraints.minHeight
        var hasMatchParent = false

        for (index in measurables.indices) {
            val measurable = measurables[index]
            val data = measurable.parentData as? BoxChildData
            if (data == null || !data.matchParentSize) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                maxWidth.element = maxOf(maxWidth.element, placeable.width)
                maxHeight.element = maxOf(maxHeight.element, placeable.height)
            } else {
                // Flagged children are left out of the size calculation and measured in the second
                // pass.
                hasMatchParent = true
            }
        }

        boxWidth = maxWidth.element
        boxHeight = maxHeight.element

        if (hasMatchParent) {
            // Minimum and maximum both equal the box size, except that a dimension of
            // Int.MAX_VALUE gets a minimum of 0. Children of 80x20 and 50x60 give an 80x60 box,
            // and each flagged child is measured at exactly 80x60.
            val matchParentConstraints = Constraints(
                minOf(boxWidth, Int.MAX_VALUE).let { if (it == Int.MAX_VALUE) 0 else it },
                boxWidth,
                minOf(boxHeight, Int.MAX_VALUE).let { if (it == Int.MAX_VALUE) 0 else it },
                boxHeight
            )
            for (index in measurables.indices) {
                val measurable = measurables[index]
                val data = measurable.parentData as? BoxChildData
                if (data != null && data.matchParentSize) {
                    placeables[index] = measurable.measure(matchParentConstraints)
                }
            }
        }

        return layout(
            boxWidth,
            boxHeight,
            emptyMap(),
            ContentLambda2(placeables, measurables, this, maxWidth, maxHeight, this@BoxMeasurePolicy2, 0)
        )
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
