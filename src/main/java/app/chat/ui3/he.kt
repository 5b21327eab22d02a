/*
 * Joins app.chat.ui3.he, the class where R8 put outlines of library code: `u` applies a layout
 * node's composite key hash (the body ComposeNode inlines for SetCompositeKeyHash); `y` ends a
 * DrawScope.withTransform, restoring the canvas and the draw size it had.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object he {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun u(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(key, block as Any?.(Int) -> Unit)
    }

    @JvmStatic
    fun y(drawContext: DrawContext, size: Long) {
        drawContext.canvas.restore()
        drawContext.size = Size(size)
    }
}
