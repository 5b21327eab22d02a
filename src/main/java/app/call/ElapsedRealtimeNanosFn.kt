/*
 * Returns the current elapsed-realtime clock reading in nanoseconds, boxed as Any.
 */
package app.call

import android.os.SystemClock

object ElapsedRealtimeNanosFn : Function0<Any> {
    override fun invoke(): Any = SystemClock.elapsedRealtimeNanos()
}
