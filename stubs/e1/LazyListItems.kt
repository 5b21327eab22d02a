/*
 * Stand-ins for foundation's lazy list internals ChatTask kind 2 copies (private in the library): the
 * list state's scroll position (`e`) with its nearest range of items (`f`), the item scope (`c_2`) and
 * the item provider (`j_2`) it makes. Nothing in the app builds that kind.
 */
package e1

import androidx.compose.foundation.lazy.LazyListState
import app.chat.task.n0_2

class ListScrollPosition(@JvmField val f: n0_2)

val LazyListState.e: ListScrollPosition get() = ListScrollPosition(n0_2(IntRange(firstVisibleItemIndex, firstVisibleItemIndex)))

class c_2

class j_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
