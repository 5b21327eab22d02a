/*
 * A clock function giving elapsed realtime in nanoseconds, with deep sleep included.
 */
package app.call

import android.os.SystemClock

object ElapsedNanosClock : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
