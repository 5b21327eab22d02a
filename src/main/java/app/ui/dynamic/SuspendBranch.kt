/*
 * Moves the pager to a neighbouring page. Variant 0 goes back one page and variant 1 goes forward
 * one, each only within bounds. Variant 2 runs a scroll block at default priority. Any other
 * variant goes forward one page with no bounds check.
 */
package app.ui.dynamic

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import retry.ScrollBlock

/** Coroutine body that moves [pager] to another page, selected by [variant]. */
class SuspendBranch(
    @JvmField val pager: PagerController,
    @JvmField val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            // At page 0, 0 - 1 = -1 fails the test and nothing moves. With 5 pages on page 4, 4 +
            // 1 = 5 is not below 5 and nothing moves.
            0 -> if (pager.currentPage - 1 >= 0) {
                animateToPage(pager, pager.currentPage - 1)
            }
            1 -> if (pager.currentPage + 1 < pager.pageCount) {
                animateToPage(pager, pager.currentPage + 1)
            }
            2 -> scrollPager(pager, MutatePriority.Default, ScrollBlock(2, null, 2))
            else -> animateToPage(pager, pager.currentPage + 1)
        }
    }
}
