/*
 * Adapts paged interval content to the lazy-layout item-provider contract, so a lazy layout can
 * count, key and render pages. Keys come from the index map first, with the content's keys as
 * fallback. Index lookups use only the map. Each page renders inside a pinnable wrapper fed by the
 * controller's pinned pages. Equality depends on the content alone.
 */
package app.ui.dynamic

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
class ItemProvider(
    @JvmField val holder: PagerController,
    state: PageIntervalContent,
    @JvmField val slotCache: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {

    /**
     * Exposes the content typed as the generic interval-content base that the count and key
     * lookups rely on.
     */
    @JvmField
    val state: LazyLayoutIntervalContent<*> = state

    /**
     * The count is taken from the number of intervals in the content.
     */
    override val itemCount: Int
        get() = state.intervals.size

    // Keys cached in the index map win over the content's own keys.
    override fun getKey(i: Int): Any = slotCache.getKey(i) ?: state.getKey(i)

    override fun getIndex(obj: Any): Int = slotCache.getIndex(obj)

    @Composable
    override fun Item(page: Int, pageScope: Any) {
        // Pinning uses the controller's pinned pages, so a pinned page stays composed while
        // scrolled out of view.
        LazyLayoutPinnableItem(pageScope, page, holder.pinnedPages) {
            PagerItemContent(this, page)
        }
    }

    /**
     * Holder and slotCache are ignored here. Two providers over equal content compare equal, which
     * hashCode matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemProvider) return false
        return state == other.state
    }

    override fun hashCode(): Int = state.hashCode()
}
