/* The Box's measure policy under the name ScreenLambda's meeting tiles build it by. */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

@Suppress("FunctionName")
fun FamilyRouter(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = c1.r_2.boxMeasurePolicy(alignment, propagateMinConstraints)

/** foundation's arrangements and the Column's and Row's measure policies, and a layout's child, under the names ScreenLambda and RecomposerEvent read them by. */
typealias Arrangements = c1.l_2
typealias ColumnLayout = c1.z_2
typealias RowLayout = c1.c1_2
typealias Placeable = androidx.compose.ui.layout.Placeable
