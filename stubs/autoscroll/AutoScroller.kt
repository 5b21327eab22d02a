/*
 * Stand-ins for androidx.core's AutoScrollHelper and its ClampedScroller (private state): the view it
 * scrolls, its flags, the list it scrolls by, and the ramp's times, value and velocity, which
 * androidx.lifecycle.b0_2 kind 7 (its scroll animation runnable, copied from the library) steps;
 * nothing in the app builds that kind.
 */
package autoscroll

import android.widget.ListView
import widget.ScrollableView

class ScrollerState {
    @JvmField
    var startTime = 0L

    @JvmField
    var stopTime = -1L

    @JvmField
    var deltaTime = 0L

    @JvmField
    var stopValue = 0f

    @JvmField
    var rampDownDuration = 0

    @JvmField
    var targetVelocity = 0f

    /** The ramp's value at [now] (0 to 1). */
    fun getValueAt(now: Long): Float = if (now < startTime) 0f else stopValue
}

class AutoScroller(@JvmField val target: ScrollableView, @JvmField val listView: ListView) {
    @JvmField
    val scroller = ScrollerState()

    @JvmField
    var animating = false

    @JvmField
    var needsReset = false

    @JvmField
    var needsCancel = false

    fun shouldAnimate(): Boolean = animating
}
