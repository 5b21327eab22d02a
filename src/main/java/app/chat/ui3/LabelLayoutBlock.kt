/*
 * Places three measured items during layout, with topRow above label above bottomRow and spacing
 * between them. The label's resting spot comes from the anchor minus the offset state's packed x
 * and y; without an anchor it sits at the left margin and is centered vertically. The stack is
 * then moved up to clear the bottom margin and down to clear the top margin. reveal's value moves
 * the label between its resting top and that adjusted top, and both rows follow it.
 */
package app.chat.ui3

import b2.*
import t2.*
import j4.*
import u0.*
import k3.*
class LabelLayoutBlock(
    val anchor: t2.b_2?,
    val constraints: androidx.compose.ui.unit.Constraints,
    val label: k3.y0_2,
    val margin: Int,
    val topRow: k3.y0_2,
    val spacing: Int,
    val bottomRow: k3.y0_2,
    val reveal: u0.c_2,
    val offsetState: b2.l1_2<t2.a_2>,
    val alignToEnd: Boolean
) : ia.b_2<k3.x0_2, Unit> {

    override fun invoke(scope: k3.x0_2) {
        val offset: b2.k3_2<t2.a_2> = offsetState
        val labelTop: Int
        if (anchor != null) {
            labelTop = ka.a_2.S(anchor.b - Float.fromBits((offset.value.a and 0xffffffffL).toInt()))
        } else {
            labelTop = (j4.a_2.g(constraints) - label.L) / 2
        }
        val labelLeft: Int
        if (anchor != null) {
            labelLeft = ka.a_2.S(anchor.a - Float.fromBits((offset.value.a shr 32).toInt()))
        } else {
            labelLeft = margin
        }

        val topHeight = topRow.L
        val labelHeight = label.L
        val bottomHeight = bottomRow.L
        val maxHeight = j4.a_2.g(constraints)
        val stackHeight = topHeight + spacing + labelHeight + spacing + bottomHeight
        var stackTop = labelTop - topHeight - spacing
        val bottomLimit = maxHeight - margin
        // Keeps the whole stack above the bottom margin
        if (stackTop + stackHeight > bottomLimit) {
            stackTop = bottomLimit - stackHeight
        }
        // Example: with margin 16, maxHeight 800, heights 40, 30 and 40, spacing 8 and labelTop
        // 760, stackTop 712 plus stackHeight 126 exceeds 784. stackTop therefore becomes 658, and
        // targetTop becomes 658 + 40 + 8 = 706.
        val targetTop = (if (stackTop < margin) margin else stackTop) + topRow.L + spacing
        // A reveal value of 0 leaves the label at labelTop, 1 puts it at targetTop, and values in
        // between fall proportionally between the two.
        val animatedTop = ka.a_2.S((reveal.d() as Number).toFloat() * (targetTop - labelTop) + labelTop)

        val topWidth = topRow.s
        // With alignToEnd each row's right edge lines up with the label's right edge; otherwise
        // its left edge lines up with labelLeft. The upper bound falls back to margin when the row
        // is wider than the free space, so k8.b_2.v never gets a maximum below its minimum.
        val topX = if (alignToEnd) label.s + labelLeft - topWidth else labelLeft
        val topMaxX = j4.a_2.h(constraints) - margin - topWidth
        scope.h(
            topRow,
            k8.b_2.v(topX, margin, if (topMaxX < margin) margin else topMaxX),
            animatedTop - spacing - topRow.L,
            0.0f
        )

        scope.h(label, labelLeft, animatedTop, 0.0f)

        val bottomWidth = bottomRow.s
        val bottomX = if (alignToEnd) labelLeft + label.s - bottomWidth else labelLeft
        val bottomMaxX = j4.a_2.h(constraints) - margin - bottomWidth
        scope.h(
            bottomRow,
            k8.b_2.v(bottomX, margin, if (bottomMaxX < margin) margin else bottomMaxX),
            animatedTop + label.L + spacing,
            0.0f
        )
    }
}
