/*
 * Joins the shrunk names of androidx.compose.ui.geometry: Offset (`a_2`), Rect (`b_2`) and Size
 * (`d_2`). The shrunk code reads a value class's packed Long as field `a` and a Rect's edges as
 * `a` left, `b` top, `c` right, `d` bottom.
 */
package t2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.geometry.Size

typealias a_2 = Offset
typealias b_2 = Rect
typealias d_2 = Size

val Offset.a: Long get() = packedValue

val Size.a: Long get() = packedValue

val Rect.a: Float get() = left

val Rect.b: Float get() = top

val Rect.c: Float get() = right

val Rect.d: Float get() = bottom

// The members and statics under the names DrawLambda gives them; sizes, offsets and corner radii
// are passed packed.

val Offset.packed: Long get() = packedValue

/** Size.minDimension of a packed size. */
fun Size.Companion.minDimension(size: Long): Float = Size(size).minDimension

fun Size.Companion.b(size: Long): Float = minDimension(size)

/** IntSize.toSize of a packed IntSize, packed. */
fun Size.Companion.toSize(intSize: Long): Long =
    Size((intSize shr 32).toInt().toFloat(), intSize.toInt().toFloat()).packedValue

/** RoundRect.isSimple. */
fun Size.Companion.isSimple(roundRect: RoundRect): Boolean = roundRect.isSimple

/** RoundRect(left, top, right, bottom, topLeft, topRight, bottomRight, bottomLeft) with the corner radii packed. */
fun roundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    topLeft: Long,
    topRight: Long,
    bottomRight: Long,
    bottomLeft: Long,
): RoundRect = RoundRect(
    left, top, right, bottom,
    CornerRadius(topLeft), CornerRadius(topRight), CornerRadius(bottomRight), CornerRadius(bottomLeft),
)

val RoundRect.topLeftRadius: Long get() = topLeftCornerRadius.packedValue

val RoundRect.topRightRadius: Long get() = topRightCornerRadius.packedValue

val RoundRect.bottomLeftRadius: Long get() = bottomLeftCornerRadius.packedValue

val RoundRect.bottomRightRadius: Long get() = bottomRightCornerRadius.packedValue

fun RoundRect.width(): Float = width

fun RoundRect.height(): Float = height

/** A corner radius less [value] on both axes, never below zero (a border's inner corner). */
fun CornerRadius.Companion.shrink(radius: Long, value: Float): Long {
    val corner = CornerRadius(radius)
    return CornerRadius(maxOf(0f, corner.x - value), maxOf(0f, corner.y - value)).packedValue
}

// Offset's statics as R8 left them, on packed offsets.

/** Offset.copy(x, y) in its compiled default form: bit 0 of [mask] keeps x, bit 1 keeps y; the other takes [value]. */
fun Offset.Companion.a(value: Float, mask: Int, offset: Long): Long {
    val o = Offset(offset)
    return Offset(if (mask and 1 != 0) o.x else value, if (mask and 2 != 0) o.y else value).packedValue
}

/** Offset equals. */
fun Offset.Companion.c(a: Long, b: Long): Boolean = Offset(a) == Offset(b)

/** Offset plus. */
fun Offset.Companion.f(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

/** Offset minus. */
fun Offset.Companion.e(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

/** Offset times. */
fun Offset.Companion.g(offset: Long, factor: Float): Long = (Offset(offset) * factor).packedValue
