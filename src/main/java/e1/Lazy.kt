/* Joins the shrunk names of foundation's lazy list: LazyListScope (`h`), its items (`o`) and LazyListState (`a0_2`). */
package e1

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import b2.composableOf

typealias h = LazyListScope
typealias a0_2 = LazyListState

/** items(count, key, contentType, itemContent), the item content in its compiled form. */
fun LazyListScope.o(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, composableOf<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
