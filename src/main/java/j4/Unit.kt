/*
 * Joins the shrunk names of androidx.compose.ui.unit: Density (`c_2`, its density read as `b()`),
 * IntOffset (`j_2`), IntSize (`l_2`), LayoutDirection (`m_2`), Velocity (`q_2`) and the
 * Constraints accessors (`a_2`).
 */
package j4

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity

typealias c_2 = Density
typealias j_2 = IntOffset
typealias l_2 = IntSize
typealias m_2 = LayoutDirection
typealias q_2 = Velocity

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

typealias f_2 = Dp

/** Dp's value. */
val Dp.s: Float get() = value

/** Dp equality of two values in dp. */
fun Dp.Companion.isEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

/** A length in dp, in pixels. */
fun Density.toPx(dp: Float): Float = Dp(dp).toPx()

/** IntSize packed (width in the high word, height in the low). */
val IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

/** IntSize equality on packed sizes. */
fun IntSize.Companion.a(size: Long, other: Long): Boolean = size == other

/** A packed Velocity's x (`b`), y (`c`) and text (`g`). */
fun Velocity.Companion.b(velocity: Long): Float = Float.fromBits((velocity shr 32).toInt())

fun Velocity.Companion.c(velocity: Long): Float = Float.fromBits(velocity.toInt())

fun Velocity.Companion.g(velocity: Long): String = Velocity(b(velocity), c(velocity)).toString()
