/*
 * Stand-ins for foundation's lazy grid scope internals (LazyGridScopeImpl's, private in the library), as
 * LazyGridContent adds the GIF panel's footer the way the library's item() does: the scope's interval list
 * (`c`, whose `a` adds [count] items of an interval), an interval (`h`: key, span, content type and item),
 * the span of a single item (`i_2`: its span lambda, the index left aside) and the custom-spans flag (`d`).
 * The interval goes through the public items(), which marks the custom spans itself.
 */
package f1

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import b2.composableOf

class h(@JvmField val key: Function1<*, *>?, @JvmField val span: Function2<*, *, *>?, @JvmField val type: Function1<*, *>, @JvmField val item: Any)

class GridIntervals(private val scope: LazyGridScope) {
    @Suppress("UNCHECKED_CAST")
    fun a(count: Int, interval: h) = scope.items(
        count, interval.key as ((Int) -> Any)?, interval.span as (LazyGridItemSpanScope.(Int) -> GridItemSpan)?,
        interval.type as (Int) -> Any?, composableOf<@Composable LazyGridItemScope.(Int) -> Unit>(interval.item),
    )
}

val LazyGridScope.c: GridIntervals get() = GridIntervals(this)

/** Set once an interval with a span was added; items() sets the scope's own. */
var LazyGridScope.d: Boolean
    get() = true
    @Suppress("UNUSED_PARAMETER") set(value) {}

class i_2(private val span: Function1<*, *>, private val kind: Int) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = composableOf<(LazyGridItemSpanScope) -> Any?>(span)(scope) as GridItemSpan
}
