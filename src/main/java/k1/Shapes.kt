/* Joins k1.e_2, foundation's RoundedCornerShapeKt: CircleShape (`a`) and rounded corners. */
package k1

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    /** RoundedCornerShape(percent). */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** RoundedCornerShape(size), the size in dp. */
    @JvmStatic
    fun b(size: Number): RoundedCornerShape = RoundedCornerShape(size.toFloat().dp)

    /** b, under the name the readable rewrites call on their shape holders. */
    @JvmStatic
    fun rounded(size: Number): RoundedCornerShape = b(size)
}
