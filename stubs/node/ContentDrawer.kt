/* Stand-in for ui's private content draw scope, which ActionDispatcher kind 0 (copied from the library) draws in; nothing in the app builds that kind. */
package node

import androidx.compose.ui.unit.Dp

class ContentDrawer(@JvmField val context: Context) {
    fun drawContent() {}

    fun toPx(dp: Dp): Float = dp.value

    class Context(private val packedSize: Long) {
        fun size(): Long = packedSize
    }
}
