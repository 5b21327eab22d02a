/*
 * A nested-scroll connection as DragListener implements it: its pre-scroll takes the source's code
 * (1 a user's input, 2 a side effect such as a fling) and the offset packed in a long, and gives back
 * what it consumed, packed the same way.
 */
package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

interface ScrollConnection : NestedScrollConnection {
    fun preScroll(source: Int, available: Long): Long

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset(
        preScroll(
            when (source) {
                NestedScrollSource.UserInput -> 1
                NestedScrollSource.SideEffect -> 2
                else -> 0
            },
            available.packedValue,
        ),
    )
}
