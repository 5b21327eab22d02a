/* ui-unit's Constraints.offset, under the name ButtonLambdaFactory's layouts import it by. */
package app.unit

import androidx.compose.ui.unit.offset as constraintsOffset

fun androidx.compose.ui.unit.Constraints.offset(horizontal: Int, vertical: Int): androidx.compose.ui.unit.Constraints =
    constraintsOffset(horizontal, vertical)
