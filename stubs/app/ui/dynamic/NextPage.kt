/*
 * Stand-in for kind 3 of the pager's suspend branches (app/ui/dynamic/SuspendBranch.kt, left out as a
 * copy of foundation's pager), which app.theme.ConditionalAction launches: the pager moves on to its next page.
 */
package app.ui.dynamic

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class SuspendBranch(
    private val pager: PagerState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pager.animateScrollToPage(pager.currentPage + 1)
}
