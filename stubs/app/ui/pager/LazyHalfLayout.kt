/* Stand-in for foundation's private pager snapping (the fling target app.chat.ui2.ComposeLambda kind 1 copies from the library); nothing in the app builds that kind. The pager's layout (orientation, page size), density, size, and the half-page threshold. */
package app.ui.pager

import app.ui.gestures.LinkStartResult

class LazyHalfLayout {
    val density = Dimensions()

    fun layout(): Layout = Layout(LinkStartResult.Horizontal, 0)

    fun size(): Float = 0f

    class Layout(val orientation: LinkStartResult, val pageSize: Int)

    class Dimensions {
        fun dimension(value: Float): Float = value
    }
}

object Sizes {
    const val HALF = 56f
}
