/*
 * Returns the current elapsed-realtime clock reading in nanoseconds as a Long through Function0;
 * RemoteApi passes it as the clock for variant 5.
 */
package app.call

import android.os.SystemClock

object ElapsedRealtimeNanosSource : Function0<Long> {
    override fun invoke(): Long = SystemClock.elapsedRealtimeNanos()
}
