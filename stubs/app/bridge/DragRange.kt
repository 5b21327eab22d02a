/* Stand-in for the drag state's range at an offset that androidx.lifecycle.y0_2 kind 9 (copied from foundation) makes of a gesture.DragSource; nothing in the app builds that kind. */
package app.bridge

import gesture.DragSource

class DragRange(@JvmField val source: DragSource, @JvmField val offset: Float)
