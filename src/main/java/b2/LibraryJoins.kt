/*
 * The library members b2.x_2's copied kinds read under their shrunk names, joined to the served ones in
 * the package that reads them: ComposeNodeLifecycleCallback (`j_2`), an alignment's align over packed
 * sizes (`a`; an IntSize packed is j4's `a`), and a meeting's chat line (`wf`,
 * app.chat.ui3.Line: its text `d`, whether it is this phone's `e`).
 */
package b2

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.chat.ui3.Line

typealias j_2 = androidx.compose.runtime.ComposeNodeLifecycleCallback

/** Alignment.Horizontal.align(size, space, layoutDirection). */
fun Alignment.Horizontal.a(size: Int, space: Int, layoutDirection: LayoutDirection): Int = align(size, space, layoutDirection)

/** Alignment.align(size, space, layoutDirection), the sizes and the offset packed. */
fun Alignment.a(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection)
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
}

val Line.d: String get() = text

val Line.e: Boolean get() = mine
