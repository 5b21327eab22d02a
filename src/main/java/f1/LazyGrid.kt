/* Joins the shrunk names of foundation's lazy grid: LazyGridItemSpanScope (`u_2`), LazyGridState (`a0_2`) and GridItemSpan (`d_2`, boxed from its packed span). */
package f1

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

typealias u_2 = LazyGridItemSpanScope
typealias a0_2 = androidx.compose.foundation.lazy.grid.LazyGridState

/** Boxes a packed GridItemSpan (its packed value is the span). */
fun d_2(packed: Long): GridItemSpan = GridItemSpan(packed.toInt())
