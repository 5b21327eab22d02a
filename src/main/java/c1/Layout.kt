/*
 * Joins the shrunk names of foundation-layout's c1 package: the scope and padding types, and the
 * Arrangement constants (`l_2`). The measure policies, Box and Spacer are the Java classes z_2,
 * c1_2, r_2 and f_2; the weight element (internal in the library) is made by `LayoutWeightElement`.
 */
package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

typealias e1_2 = RowScope
typealias c0_2 = ColumnScope
typealias v0_2 = PaddingValues

/** ColumnScopeInstance (internal in the library), the scope a Column built by hand hands its content (b2.x_2 kind 23). */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
val columnScope: ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance

/** MeasurePolicy, the type the shrunk code gives a Column's measure policy. */
typealias b0_2 = androidx.compose.ui.layout.MeasurePolicy

/** The types the shrunk code gives a Row's measure policy, a horizontal arrangement and a spaced one. */
typealias d1_2 = androidx.compose.ui.layout.MeasurePolicy
typealias e_2 = Arrangement.Horizontal
typealias j_2 = Arrangement.HorizontalOrVertical

/** Arrangement. */
object l_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val d: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** Arrangement.spacedBy(space). */
    @JvmStatic
    fun h(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)

    // The same arrangements under the names the readable rewrites read them by.

    @JvmField
    val Top: Arrangement.Vertical = c

    @JvmField
    val top: Arrangement.Vertical = c

    @JvmField
    val TOP: Arrangement.Vertical = c

    @JvmField
    val Start: Arrangement.Horizontal = a

    @JvmField
    val start: Arrangement.Horizontal = a

    @JvmField
    val START: Arrangement.Horizontal = a

    /** Arrangement.spacedBy(space), the space in dp. */
    @JvmStatic
    fun spacedBy(space: Number): Arrangement.HorizontalOrVertical = h(space)
}

/** PaddingValues(start, top, end, bottom), in dp. */
fun x0_2(start: Number, top: Number, end: Number, bottom: Number): PaddingValues =
    PaddingValues(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

/** The element of Modifier.weight(weight, fill) in a Row or a Column. */
@Suppress("FunctionName")
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = Weights.element(weight, fill)

/** The element of Modifier.align(alignment) in a Column. */
@Suppress("FunctionName")
fun HorizontalAlignElement(alignment: Alignment.Horizontal): Modifier = Weights.horizontalAlign(alignment)

/** A padding's start (`c`) and end (`a`) for [layoutDirection], in dp. */
fun PaddingValues.c(layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float =
    calculateStartPadding(layoutDirection).value

fun PaddingValues.a(layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float =
    calculateEndPadding(layoutDirection).value
