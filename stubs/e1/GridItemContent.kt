/*
 * Stand-in for foundation's lazy grid item() content wrapper (`g_2`, a merged lambda of the library, kind 1):
 * the item's content as an indexed item's, the index left aside, as LazyGridContent adds the GIF panel's footer.
 */
package e1

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

class g_2(private val content: Any, private val kind: Int) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) =
        b2.composableOf<(LazyGridItemScope, Composer, Int) -> Unit>(content)(scope, composer, changed and 14)
}
