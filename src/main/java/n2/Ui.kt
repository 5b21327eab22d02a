/*
 * Joins the shrunk names of androidx.compose.ui's n2 package: Modifier (its companion read as
 * `p_2.a`) and the Alignment constants (`c_2`). ComposedModifierKt is the Java class `a_2`.
 */
package n2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias s_2 = Modifier

/** Alignment.Vertical, the type the shrunk code gives a vertical alignment. */
typealias i_2 = Alignment.Vertical

/** Alignment.Horizontal and Alignment, as b2.x_2 kinds 3 and 4 align a size by them. */
typealias h = Alignment.Horizontal
typealias e_2 = Alignment

object p_2 {
    @JvmField
    val a: Modifier = Modifier

    // The same companion under the names the readable rewrites read it by.

    @JvmField
    val INSTANCE: Modifier = Modifier

    @JvmField
    val instance: Modifier = Modifier

    @JvmField
    val EMPTY: Modifier = Modifier

    @JvmField
    val none: Modifier = Modifier
}

/** Alignment.Companion. */
object c_2 {
    @JvmField
    val s: Alignment = Alignment.TopStart

    @JvmField
    val O: Alignment = Alignment.Center

    @JvmField
    val M: Alignment = Alignment.TopEnd

    @JvmField
    val Q: Alignment = Alignment.BottomStart

    @JvmField
    val T: Alignment.Vertical = Alignment.Top

    @JvmField
    val U: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val W: Alignment.Horizontal = Alignment.Start

    @JvmField
    val X: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val Y: Alignment.Horizontal = Alignment.End

    // The same constants under the names the readable rewrites read them by.

    @JvmField
    val TopStart: Alignment = s

    @JvmField
    val topStart: Alignment = s

    @JvmField
    val TopEnd: Alignment = Alignment.TopEnd

    @JvmField
    val Center: Alignment = O

    @JvmField
    val CenterStart: Alignment = Alignment.CenterStart

    @JvmField
    val BottomCenter: Alignment = Alignment.BottomCenter

    @JvmField
    val Top: Alignment.Vertical = T

    @JvmField
    val top: Alignment.Vertical = T

    @JvmField
    val TOP: Alignment.Vertical = T

    @JvmField
    val CenterVertically: Alignment.Vertical = U

    @JvmField
    val centerVertically: Alignment.Vertical = U

    @JvmField
    val CENTER_VERTICALLY: Alignment.Vertical = U

    @JvmField
    val Start: Alignment.Horizontal = W

    @JvmField
    val start: Alignment.Horizontal = W

    @JvmField
    val START: Alignment.Horizontal = W

    @JvmField
    val CenterHorizontally: Alignment.Horizontal = X

    @JvmField
    val centerHorizontally: Alignment.Horizontal = X

    @JvmField
    val CENTER_HORIZONTALLY: Alignment.Horizontal = X

    @JvmField
    val End: Alignment.Horizontal = Y

    @JvmField
    val alignEnd: Alignment.Horizontal = Y
}

/** A horizontal alignment, and its align (`a`: the offset of [size] in [space]). */
typealias d_2 = androidx.compose.ui.Alignment.Horizontal

fun androidx.compose.ui.Alignment.Horizontal.a(size: Int, space: Int, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Int =
    align(size, space, layoutDirection)
