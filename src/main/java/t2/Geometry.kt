/*
 * Joins the shrunk names of androidx.compose.ui.geometry: Offset (`a_2`), Rect (`b_2`) and Size
 * (`d_2`). The shrunk code reads a value class's packed Long as field `a` and a Rect's edges as
 * `a` left, `b` top, `c` right, `d` bottom.
 */
package t2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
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
