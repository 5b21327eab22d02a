/*
 * Joins the shrunk names of androidx.compose.ui.unit: Density (`c_2`) and the Constraints
 * accessors (`a_2`).
 */
package j4

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

typealias c_2 = Density

/** ConstraintsKt / Constraints accessors. */
object a_2 {
    /** Constraints.maxHeight. */
    @JvmStatic
    fun g(constraints: Constraints): Int = constraints.maxHeight

    /** Constraints.maxWidth. */
    @JvmStatic
    fun h(constraints: Constraints): Int = constraints.maxWidth
}

/** Density.density. */
fun Density.b(): Float = density
