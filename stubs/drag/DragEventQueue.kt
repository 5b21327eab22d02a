/* Stand-in for foundation's private drag event queue, which ActionDispatcher kind 4 (copied from the library) polls; nothing in the app builds that kind. */
package drag

import events.EventChannel
import gestures.DragDelta

class DragEventQueue(@JvmField val pending: Any?) {
    fun record(event: DragDelta) {}

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun poll(channel: EventChannel): DragDelta? = null
    }
}
