/* Stand-in for foundation's private pager snapping (the fling target app.chat.ui2.ComposeLambda kind 1 copies from the library); nothing in the app builds that kind. Whether a fling goes forward, and the scroll offset into the current page. */
package app.ui.scroll

import app.ui.pager.LazyHalfLayout

object ByteArrays {
    @JvmStatic
    fun isInside(layout: LazyHalfLayout, velocity: Float): Boolean = velocity > 0f

    @JvmStatic
    fun contentSize(layout: LazyHalfLayout): Float = 0f
}
