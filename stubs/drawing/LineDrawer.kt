/* Stand-in for ui-graphics' private line drawing outline, which ActionDispatcher kind 0 (copied from the library) calls; nothing in the app builds that kind. */
package drawing

import androidx.compose.ui.graphics.Brush
import node.ContentDrawer

object LineDrawer {
    @Suppress("UNUSED_PARAMETER")
    fun drawLine(scope: ContentDrawer, brush: Brush, start: Long, end: Long, width: Float, alpha: Float, flags: Int) {}
}
