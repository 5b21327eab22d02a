/* Dp and ConstraintsKt under the names ComposeLambda reads them by. */
package units

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight

typealias Dp = androidx.compose.ui.unit.Dp

object ConstraintsKt {
    /** Constraints.constrainHeight, the constraints packed. */
    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}
