/*
 * Stand-ins for the layout internals ShareActionLambda's kind 0 copies (a column's placement of its children: the measure
 * policy's default alignment, a child's own alignment in its parent data, its width). Nothing in the tree builds that kind.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

/** The measure policy whose children's x comes from [defaultAlignment] unless they carry their own. */
class ComposableFunctions(val defaultAlignment: Alignment.Horizontal)

/** A child's parent data: its own alignment. */
class BoxChildData(val alignment: Alignment.Horizontal)

fun Alignment.Horizontal.align(space: Int, layoutDirection: LayoutDirection): Int = align(0, space, layoutDirection)

fun Placeable.parentData(): Any? = parentData

val Placeable.mainAxisSize: Int get() = width
