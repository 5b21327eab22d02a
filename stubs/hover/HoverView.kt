/*
 * Stand-in for appcompat's DropDownListView hover state (private there): the last motion event and its
 * time, and the simulated event it sends, which androidx.lifecycle.b0_2 kind 11 (its hover replay,
 * copied from the library) replays; nothing in the app builds that kind.
 */
package hover

import android.content.Context
import android.view.MotionEvent
import android.view.View

open class HoverView(context: Context) : View(context) {
    @JvmField
    var lastMotionEvent: MotionEvent? = null

    @JvmField
    var lastEventTime = 0L

    open fun sendSimulatedEvent(event: MotionEvent, action: Int, time: Long, cancel: Boolean) {}
}
