/*
 * foundation's LazyGridScope under its shrunk name (`j_2`): `n` is items(count, key, contentType, itemContent),
 * the span left at its default, and `o` the items call with the defaults of [mask]'s bits (1 key, 2 span,
 * 3 content type), as ComposeLambda2's grids call them.
 */
package f1

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import b2.composableOf

typealias j_2 = LazyGridScope

/** A grid item's scope, as ChatActionItem's content takes it. */
typealias l_2 = LazyGridItemScope

@Suppress("UNCHECKED_CAST")
fun LazyGridScope.n(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) =
    items(count, key as ((Int) -> Any)?, null, contentType as (Int) -> Any?, composableOf<@Composable LazyGridItemScope.(Int) -> Unit>(itemContent))

@Suppress("UNCHECKED_CAST")
fun LazyGridScope.o(count: Int, key: Function1<*, *>?, itemContent: Any, mask: Int) =
    items(count, if (mask and 2 != 0) null else key as ((Int) -> Any)?, itemContent = composableOf<@Composable LazyGridItemScope.(Int) -> Unit>(itemContent))
