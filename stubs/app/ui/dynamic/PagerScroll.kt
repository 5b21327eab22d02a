/*
 * Stand-in for the pager's private scroll state, as ab.c_2 kind 15 (a pager's scroll by whole pages,
 * copied from foundation) reads it: the pager semantics' state (`i0_2.b`), its page size with spacing
 * (`o()`), current page (`k()`), a page kept in range (`j`) and its scroll position (`s`, `i` moves to a
 * page). Nothing in the app builds that kind.
 */
package app.ui.dynamic

class PagerScrollState(private val pageCount: Int) {
    private var currentPage = 0

    @JvmField
    val s = ScrollPosition()

    fun o(): Int = 0

    fun k(): Int = currentPage

    fun j(page: Int): Int = page.coerceIn(0, maxOf(0, pageCount - 1))

    inner class ScrollPosition {
        fun i(page: Int) {
            currentPage = page
        }
    }
}

class i0_2(@JvmField val b: PagerScrollState)
