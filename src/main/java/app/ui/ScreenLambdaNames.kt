/* The Box's measure policy under the name ScreenLambda's meeting tiles build it by. */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

@Suppress("FunctionName")
fun FamilyRouter(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = c1.r_2.boxMeasurePolicy(alignment, propagateMinConstraints)
