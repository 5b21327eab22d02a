/*
 * Consumes double-tap gestures, returning true so the gesture detector treats each double tap as
 * handled.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

import interaction.GestureSink

class DoubleTapListener(val callback: GestureSink) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The tap position is read but not forwarded.
        e.x
        e.y
        return true
    }
}
