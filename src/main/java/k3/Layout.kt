/*
 * Joins the shrunk names of androidx.compose.ui.layout: Placeable (`y0_2`, its measured height
 * read as `L` and width as `s`) and Placeable.PlacementScope (`x0_2`, whose `h` places a
 * placeable).
 */
package k3

import androidx.compose.ui.layout.Placeable

typealias y0_2 = Placeable
typealias x0_2 = Placeable.PlacementScope

val Placeable.L: Int get() = height

val Placeable.s: Int get() = width

/** place(placeable, x, y, zIndex). */
fun Placeable.PlacementScope.h(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)

/** LayoutCoordinates (`w_2`), whose `c` maps a packed Offset to the root's (localToRoot). */
typealias w_2 = androidx.compose.ui.layout.LayoutCoordinates

fun androidx.compose.ui.layout.LayoutCoordinates.c(relative: Long): Long =
    localToRoot(androidx.compose.ui.geometry.Offset(relative)).packedValue

/** MeasurePolicy, the type the shrunk code gives a Box's measure policy. */
typealias n0_2 = androidx.compose.ui.layout.MeasurePolicy

/** A layout's measure scope. */
typealias p0_2 = androidx.compose.ui.layout.MeasureScope

/** PlacementScope.place(placeable, x, y) in its compiled default form (R8's static of it). */
fun l(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
