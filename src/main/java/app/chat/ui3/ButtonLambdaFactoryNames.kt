package app.chat.ui3

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/* ui's layout calls under the names ButtonLambdaFactory's layout lambdas (27 to 29) call them by. */

/** MeasureScope.layout(width, height, alignmentLines, rulers, placementBlock). */
fun MeasureScope.layoutWithRulers(
    width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, rulers: (RulerScope) -> Unit, placementBlock: (Placeable.PlacementScope) -> Unit,
): MeasureResult = layout(width, height, alignmentLines, { rulers(this) }, { placementBlock(this) })

/** Density.roundToPx of a Dp. */
fun Density.toPx(dp: Dp): Int = dp.roundToPx()
