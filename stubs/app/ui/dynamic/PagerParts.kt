/*
 * Stand-in for foundation's pager semantics actions that BranchedLambda 0 copies (page up, down, left, right: the
 * state's previous or next page, animated in the scope), private in the served AAR. Nothing in the tree builds that kind.
 */
package app.ui.dynamic

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageAction(private val pager: PagerState, private val scope: CoroutineScope, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val forward = kind == 1 || kind == 3
        if (if (forward) !pager.canScrollForward else !pager.canScrollBackward) return false
        scope.launch { pager.animateScrollToPage(pager.currentPage + if (forward) 1 else -1) }
        return true
    }
}
