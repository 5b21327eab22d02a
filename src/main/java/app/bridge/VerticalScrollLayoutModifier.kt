/*
 * Layout modifier that measures its child with the height limit lifted and reports a height no
 * larger than the incoming maximum. Placement goes to a HorizontalPlacement holding this modifier,
 * the placeable and that clipped height. Equality and hashing use all four constructor values, so
 * instances built from the same inputs compare equal.
 */
package app.bridge

import constraints.Constraints
import layout.LayoutModifier
import layout.MeasureResult
import layout.MeasureScope
import layout.Measurable
import runtime.HorizontalPlacement
import textinput.TransformedValue

class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedValue,
    val textLayoutResultProvider: () -> Any?
) : LayoutModifier {

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Measure with unbounded height, then clip the reported height to the incoming maximum
        val placeable = measurable.measure(Constraints.copy(constraints, 0, 0, 0, Int.MAX_VALUE, 7))
        // For example, a child 900 tall with maxHeight 300 reports 300, while a child 120 tall
        // reports 120.
        val min = Math.min(placeable.height, Constraints.maxHeight(constraints))
        val width = placeable.width

        val placement = HorizontalPlacement(
            this, placeable, min
        )

        // Width passes through from the child unchanged, and no alignment lines are reported.
        return scope.layout(width, min, emptyMap(), placement)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false
        if (this.scrollerPosition != other.scrollerPosition) return false
        if (this.cursorOffset != other.cursorOffset) return false
        if (this.transformedText != other.transformedText) return false
        if (this.textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four values that equals compares, using the multiplier 31, so equal
        // instances always hash alike.
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
