/*
 * Measures a text field's content so it may be wider than the space given, then reports a width
 * clipped to the maximum and leaves placement to PlacementLambda with that width. equals and
 * hashCode use the same four fields in the same order, so equal instances hash alike.
 */
package app.bridge

import input.TransformedText
import layout.LayoutModifier
import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import runtime.PlacementLambda
import unit.Constraints
import app.util.Helpers

class HorizontalScrollModifier(
	val scrollerPosition: TextFieldScrollerPosition,
	val cursorOffset: Int,
	val transformedText: TransformedText,
	val textLayoutResultProvider: () -> Any?,
) : LayoutModifier {
	override fun measure(
		scope: MeasureScope,
		measurable: Measurable,
		constraints: Long,
	): MeasureResult {
		// measure with unbounded width when the content does not fit the maximum width
		val childConstraints = if (measurable.maxIntrinsicWidth(Constraints.maxHeight(constraints)) < Constraints.maxWidth(constraints)) {
			constraints
		} else {
			Constraints.copy(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
		}
		val placeable = measurable.measure(childConstraints)
		// Example: content 500 wide under a maximum of 300 is measured unbounded, and the layout
		// reports 300 while the placeable stays 500 wide.
		val width = Math.min(placeable.width, Constraints.maxWidth(constraints))
		val height = placeable.height
		val placement = PlacementLambda(this, scope, placeable, width, 2)
		return scope.layout(width, height, emptyMap<Any?, Any?>(), placement)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		} else if (other !is HorizontalScrollModifier) {
			return false
		}
		if (scrollerPosition != other.scrollerPosition) {
			return false
		}
		if (cursorOffset != other.cursorOffset) {
			return false
		}
		if (transformedText != other.transformedText) {
			return false
		}
		if (textLayoutResultProvider != other.textLayoutResultProvider) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		val positionHash = scrollerPosition.hashCode() * 31
		val offsetHash = Helpers.hashInt(cursorOffset, positionHash, 31)
		val textHash = (transformedText.hashCode() + offsetHash) * 31
		// The 31-multiplier chain means swapping field values changes the hash.
		return textLayoutResultProvider.hashCode() + textHash
	}

	override fun toString() = "HorizontalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
		", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
}
