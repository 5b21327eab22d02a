/*
 * Compose measure policy for a bubble built from its first three children, in order: text,
 * indicator and flair. Text and flair are measured with their minimum sizes dropped, and the
 * indicator gets a fixed width from the anchor rectangle when there is one. The layout always
 * takes the full maximum width and height, and placing all three is left to LabelLayoutBlock with
 * the measured results and the constructor values.
 */
package app.chat.ui3

import u0.*
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class ChatBubbleLayout(
    val range: Rect?,
    val wrapWidth: Int,
    val wrapHeight: Int,
    val shape: u0.c_2,
    val state: MutableState<androidx.compose.ui.geometry.Offset>,
    val mirrored: Boolean
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val unbounded = constraints.copy(minWidth = 0, minHeight = 0)
        val text = measurables[0].measure(unbounded)
        // The indicator takes the anchor's width when it is known, clamped to the available width
        val checkedWidth = range?.let { r ->
            val width = (r.right - r.left).roundToInt()
            width.coerceIn(0, constraints.maxWidth)
        }
        // Example: a range from 10.4 to 110.0 gives 100 px, cut to 80 if maxWidth is 80. A zero
        // result, including a reversed range clamped to 0, falls back to the unbounded
        // constraints.
        val indicator = measurables[1].measure(
            if (checkedWidth != null && checkedWidth > 0) Constraints(minWidth = checkedWidth, maxWidth = checkedWidth)
            else unbounded
        )
        val flair = measurables[2].measure(unbounded)
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        return layout(layoutWidth, layoutHeight, emptyMap(), LabelLayoutBlock(range, constraints, indicator, wrapWidth, text, wrapHeight, flair, shape, state, mirrored))
    }
}
