/*
 * Combines two intrinsic-size sources into one policy by adding their min and max heights and
 * widths, so the result reports the sum of both sides for every dimension.
 */
package app.ui

import unit.Density
import unit.LayoutDirection

class SumMeasurePolicy(val left: PaddingValuesInsets, val right: IntrinsicMeasurePolicy) : IntrinsicMeasurePolicy {

    override fun sumMinHeight(density: Density): Int {
        return left.sumMinHeight(density) + right.sumMinHeight(density)
    }

    override fun sumMaxHeight(density: Density): Int {
        return left.sumMaxHeight(density) + right.sumMaxHeight(density)
    }

    override fun sumMinWidth(density: Density, layoutDirection: LayoutDirection): Int {
        return left.sumMinWidth(density, layoutDirection) + right.sumMinWidth(density, layoutDirection)
    }

    override fun sumMaxWidth(density: Density, layoutDirection: LayoutDirection): Int {
        return left.sumMaxWidth(density, layoutDirection) + right.sumMaxWidth(density, layoutDirection)
    }

    /**
     * Two instances are equal when both operands match, which keeps equals aligned with the
     * component-wise sums.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is SumMeasurePolicy && other.left == left && other.right == right)
    }

    /**
     * The hash multiplies the right operand's hash by 31 and adds the hash of the left operand's
     * paddingValues.
     */
    override fun hashCode(): Int {
        val leftHash = left.paddingValues.hashCode()
        return right.hashCode() * 31 + leftHash
    }

    override fun toString(): String {
        return "($left + $right)"
    }
}
