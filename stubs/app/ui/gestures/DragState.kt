/*
 * Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The drag node's state (its offset, start test, listening flag, event channel and scope),
 * its event loop, a drag delta event, and the orientation the pager snapping (kind 1) reads.
 */
package app.ui.gestures

import app.util.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DragState(val canDrag: (Any?) -> Any?) {
    var dragOffset = 0L
    var listening = false
    var channel: Channel? = null

    fun coroutineScope(): CoroutineScope = MainScope()
}

class DragLoop(private val state: DragState, private val continuation: Any?)

class OffsetValue(val packed: Long)

enum class LinkStartResult { Vertical, Horizontal }
