/*
 * Fills a lazy grid scope from the list currently held in itemsState, registering one item per
 * entry with span, content-type and content lambdas that are all built over that same list. While
 * searchTextState holds text of length greater than 0, it also appends an interval with exactly
 * one footer item, whose content receives the view model, the expanded flag and the view, sort,
 * list, loading, search and items states.
 */
package app.chat.ui3

import f1.*

/** Lazy grid body: one item per list entry, plus one extra item while the search text is not empty. */
class LazyGridContent(val itemsState: b2.l1_2<*>, val viewModel: ChatSessionManager, val query: String, val onClear: () -> Unit, val selectedState: b2.l1_2<*>, val searchTextState: b2.l1_2<*>, val expanded: Boolean, val viewState: b2.l1_2<*>, val sortState: b2.l1_2<*>, val listState: b2.k1_2, val loadingState: b2.l1_2<*>) : Function1<f1.j_2, Unit> {
    override fun invoke(scope: f1.j_2) {
        val items = itemsState.value as List<*>
        val gridCells = ResourceDecodeFunction(13)
        val size = items.size
        val span = ListCallbackLambda(1, gridCells, items)
        val contentType = ListContentTypeLambda(1, items)
        val itemContent = GifThumbnailItem(items, viewModel, query, onClear, selectedState)
        // The item count is taken from the same list object that the span, content-type and item
        // lambdas capture, so the count and the per-item lambdas refer to one list in each pass.
        scope.n(size, span, contentType, j2.f_2(-1117249557, itemContent, true))
        if ((searchTextState.value as String).length > 0) {
            val footerCells = ResourceDecodeFunction(14)
            val footer = EmergencyItem(viewModel, expanded, viewState, sortState, listState, loadingState, searchTextState, itemsState)
            val footerLambda = j2.f_2(-1669824093, footer, true)
            val intervals = scope.c
            val footerSpan = f1.i_2(footerCells, 0)
            val footerType = b4.x_2(2)
            val footerWrapper = e1.g_2(footerLambda, 1)
            val footerContent = j2.f_2(-291643851, footerWrapper, true)
            intervals.a(1, f1.h(null, footerSpan, footerType, footerContent))
            // scope.d is set to true only on the footer path; when the search text is empty it
            // keeps its earlier value.
            scope.d = true
        }
    }
}
